/*
 * Renders the inputs for a refrigerant saturation calculation and a read-only specific cooling
 * capacity. The caller owns all four MutableState holders and supplies q0 already computed, so
 * edits land in the caller's state. Because q0 is a constructor value, showing a new capacity
 * needs a new instance.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker

/** Eingaben Saettigungstabelle + Q0. */
class SaturationFieldsContent(
    private val repo: RefrigerantRepository,
    private val q0: Double?,
    private val refrigerantState: MutableState<Refrigerant>,
    private val evapState: MutableState<String>,
    private val condState: MutableState<String>,
    private val massFlowState: MutableState<String>,
) {
    /**
     * Declared as a ColumnScope extension so the fields stack directly in the caller's column, and
     * it can only be called with that receiver.
     */
    @Composable
    fun ColumnScope.Content() {
        val refrigerants = repo.refrigerants
        // Delegation reads each state on composition and writes back through the same
        // MutableState, so edits recompose every reader of that state.
        var refrigerant by refrigerantState
        var evapC by evapState
        var condC by condState
        var massFlow by massFlowState

        RefrigerantPicker(
            refrigerants = refrigerants,
            selected = refrigerant,
            onSelect = { refrigerant = it },
        )
        // No parsing happens here; whatever string NumericField reports is stored as is.
        NumericField(stringResource(R.string.field_evap_temp), evapC, { evapC = it }, "\u00b0C")
        NumericField(stringResource(R.string.field_cond_temp), condC, { condC = it }, "\u00b0C")
        NumericField(stringResource(R.string.field_massflow), massFlow, { massFlow = it }, "kg/s")
        // A null q0 shows a dash, and otherwise the value goes through Num.format with 1 as its
        // second argument and gets kJ/kg appended.
        LabeledValue(
            stringResource(R.string.val_spec_cooling_capacity_q0),
            q0?.let { "${Num.format(it, 1)} kJ/kg" } ?: "–",
        )
    }
}
