package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.core.calc.Glazing

/** Anzeigetext einer Verglasung im Fenster-Schritt. */
@Composable
internal fun Glazing.windowStepGlazingTitle(): String = stringResource(titleRes)
