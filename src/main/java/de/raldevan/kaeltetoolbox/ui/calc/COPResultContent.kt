/*
 * Displays one CycleResult as labeled rows: refrigerating effect, compressor work and heat
 * rejection, each in kJ/kg with one decimal, then the heating COP only when the result provides
 * one. The result is fixed at construction, and the class acts as composable content for a column.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CycleResult
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num

internal class COPResultContent(private val result: CycleResult) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        columnScope.run {
            LabeledValue(
                label = stringResource(R.string.val_spec_cooling_q0),
                value = "${Num.format(result.refrigeratingEffect, 1)} kJ/kg",
            )
            LabeledValue(
                label = stringResource(R.string.val_compressor_work),
                value = "${Num.format(result.compressorWork, 1)} kJ/kg",
            )
            LabeledValue(
                label = stringResource(R.string.val_condenser_capacity_qc),
                value = "${Num.format(result.heatRejection, 1)} kJ/kg",
            )
            // A null copHeating drops the row entirely; otherwise the ratio is shown with two
            // decimals and no unit.
            result.copHeating?.let {
                LabeledValue(
                    label = stringResource(R.string.val_cop_heating_hp),
                    value = Num.format(it, 2),
                )
            }
        }
    }
}
