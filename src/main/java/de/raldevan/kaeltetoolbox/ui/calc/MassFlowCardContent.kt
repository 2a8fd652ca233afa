/*
 * Shows a mass flow in kg/s as kg/h on one labelled row, or a dash for null.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num

@Composable
internal fun ColumnScope.MassFlowCardContent(mfTitle: String, m: Double?) {
    // 0.05 kg/s times 3600 is 180 kg/h.
    LabeledValue(label = mfTitle, value = m?.let { Num.format(3600 * it, 1) + " kg/h" } ?: "–")
}
