package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.core.calc.SunLevel

/** Anzeigetext einer Sonnenstufe im Sonnen-Schritt. */
@Composable
internal fun SunLevel.sunStepTitle(): String = stringResource(titleRes)
