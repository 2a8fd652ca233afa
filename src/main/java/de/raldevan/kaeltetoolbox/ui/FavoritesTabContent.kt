/*
 * Builds the favorites tab's navigation destination content; tapping a tool only passes its id to
 * openTool, which does the actual navigation.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.raldevan.kaeltetoolbox.ui.tabs.FavoritesScreen

internal fun favoritesTabContent(
    openTool: (String) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FavoritesScreen(onToolClick = { openTool(it.id) })
}
