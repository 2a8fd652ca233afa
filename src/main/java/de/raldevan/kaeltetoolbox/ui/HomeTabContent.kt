package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.raldevan.kaeltetoolbox.ui.home.HomeTab

/**
 * Startseite; ein gewähltes Werkzeug wird über seine ID geöffnet.
 */
internal fun homeTabContent(
    openTool: (String) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HomeTab(onToolClick = { openTool(it.id) })
}
