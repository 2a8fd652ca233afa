package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.core.calc.Orientation

/** Anzeigetext einer Ausrichtung im Fenster-Schritt. */
@Composable
internal fun Orientation.windowStepOrientationTitle(): String = stringResource(titleRes)
