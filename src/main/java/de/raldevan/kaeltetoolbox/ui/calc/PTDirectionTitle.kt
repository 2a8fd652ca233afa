/*
 * Supplies each PTDirection's localized title from its string resource.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal val PTDirection.title: String
    @Composable get() = stringResource(titleRes)
