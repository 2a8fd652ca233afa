package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.core.calc.WallInsulation

/** Anzeigetext einer Dämmungsstufe im Hüllflächen-Schritt. */
@Composable
internal fun WallInsulation.envelopeStepTitle(): String = stringResource(titleRes)
