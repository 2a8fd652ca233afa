/*
 * Renders the compressor input form: a refrigerant picker and three text fields that write raw,
 * unparsed strings straight back into caller-owned MutableState, plus a read-only suction gas
 * density. The class keeps no state of its own. Parsing those strings and deriving rho are left to
 * the caller, who passes the value in, so the shown density changes only when the caller
 * recomposes this with a new rho.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker

private class CompressorInputsContent(
    private val repo: RefrigerantRepository,
    private val rho: Double?,
    private val refrigerantState: MutableState<Refrigerant>,
    private val massFlowState: MutableState<String>,
    private val evapState: MutableState<String>,
    private val efficiencyState: MutableState<String>,
) {
    @Composable
    fun ColumnScope.Content() {
        RefrigerantPicker(repo.refrigerants, refrigerantState.value) { refrigerantState.value = it }
        NumericField(stringResource(R.string.field_massflow), massFlowState.value, { massFlowState.value = it }, "kg/s")
        NumericField(stringResource(R.string.field_evap_temp_t0), evapState.value, { evapState.value = it }, "°C")
        NumericField(stringResource(R.string.field_volumetric_eff_lambda), efficiencyState.value, { efficiencyState.value = it }, "%")
        // A null rho shows as a dash rather than a formatted value.
        LabeledValue(
            stringResource(R.string.val_suction_gas_density_rho),
            rho?.let { "${Num.format(it, 2)} kg/m³" } ?: "–",
        )
    }
}
