/*
 * Builds the history tab's navigation destination content; tapping an entry forwards the tool's id
 * to openTool, which decides how to open it.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.raldevan.kaeltetoolbox.ui.tabs.HistoryScreen

internal fun historyTabContent(
    openTool: (String) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HistoryScreen(onToolClick = { openTool(it.id) })
}
