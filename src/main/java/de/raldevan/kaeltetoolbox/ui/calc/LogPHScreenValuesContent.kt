/*
 * Lists three per-kilogram results of a computed cycle: refrigerating effect, compressor work and
 * condenser heat rejection, each as a labeled value.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CycleResult
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num

/**
 * Needs a non-null CycleResult, unlike the header, so the caller can show this block only once a
 * cycle has been computed.
 */
internal class LogPHScreenValuesContent(
    private val result: CycleResult,
) {

    @Composable
    fun ColumnScope.Content() {
        // All three values go through the same Num.format call with 0 as the second argument, and
        // the kJ/kg unit is appended as plain text.
        LabeledValue(
            label = stringResource(R.string.val_spec_cooling_q0),
            value = "${Num.format(result.refrigeratingEffect, 0)} kJ/kg",
        )
        LabeledValue(
            label = stringResource(R.string.val_compressor_work),
            value = "${Num.format(result.compressorWork, 0)} kJ/kg",
        )
        LabeledValue(
            label = stringResource(R.string.val_condenser_capacity_qc),
            value = "${Num.format(result.heatRejection, 0)} kJ/kg",
        )
    }
}
