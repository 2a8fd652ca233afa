/*
 * Builds the content for the "more" tab, which navigates on the given controller straight to the
 * fixed routes refrigerants and about.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.raldevan.kaeltetoolbox.ui.tabs.MoreScreen

/**
 * These route strings must match destinations registered on the same NavHost.
 */
internal fun moreTabContent(
    nav: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MoreScreen(
        onOpenRefrigerants = { nav.navigate("refrigerants") },
        onOpenAbout = { nav.navigate("about") },
    )
}
