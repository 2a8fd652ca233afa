package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable

import de.raldevan.kaeltetoolbox.core.calc.PressureReference

/** Label for a [PressureReference]. */
internal val pressureReferenceLabel: @Composable (PressureReference) -> String = { it.label }
