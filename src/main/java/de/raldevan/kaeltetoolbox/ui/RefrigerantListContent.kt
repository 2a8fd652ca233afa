/*
 * Builds the refrigerant list destination. Choosing an entry navigates to the route "refrigerant/"
 * followed by that entry's id, and Back is delegated to safeBack.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.raldevan.kaeltetoolbox.ui.more.RefrigerantListScreen

internal fun refrigerantListContent(
    nav: NavHostController,
    safeBack: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RefrigerantListScreen(
        onOpen = { id -> nav.navigate("refrigerant/$id") },
        onBack = safeBack,
    )
}
