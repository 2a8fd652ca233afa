/*
 * Builds the refrigerant detail destination and hands Back to the shared safeBack callback.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.raldevan.kaeltetoolbox.ui.more.RefrigerantDetailScreen

/**
 * A missing "id" argument becomes an empty string rather than null.
 */
internal fun refrigerantDetailContent(
    safeBack: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val id = entry.arguments?.getString("id").orEmpty()
    RefrigerantDetailScreen(id = id, onBack = safeBack)
}
