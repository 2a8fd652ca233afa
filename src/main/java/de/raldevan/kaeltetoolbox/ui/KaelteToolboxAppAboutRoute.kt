/*
 * Shows the about screen for a navigation destination, with its back action wired to the callback
 * passed in at construction.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import de.raldevan.kaeltetoolbox.ui.more.AboutScreen

class KaelteToolboxAppAboutRoute(private val safeBack: () -> Unit) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AboutScreen(onBack = safeBack)
    }
}
