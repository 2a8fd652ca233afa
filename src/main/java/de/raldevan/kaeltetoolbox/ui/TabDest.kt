/*
 * Bundles a tab destination's route string, label resource id and icon.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.ui.graphics.vector.ImageVector

internal data class TabDest(val route: String, val labelRes: Int, val icon: ImageVector)
