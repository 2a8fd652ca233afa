/*
 * Lays out the inputs of a pipe friction calculation in a column: a refrigerant picker, a phase
 * toggle and five numeric fields. Each control shows the value of one MutableState that the caller
 * passes in, and writes the user's change straight back into that same state. Numbers stay raw
 * strings, and nothing here parses or checks them. The class is itself a composable function of
 * ColumnScope, so it can be passed wherever column content is expected.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker
import de.raldevan.kaeltetoolbox.ui.components.SegmentedToggle

/**
 * Holds no input of its own. All values live in the states passed in, and the repository supplies
 * the refrigerants that the picker offers.
 */
internal class FrictionInputsContent(
    private val repo: RefrigerantRepository,
    private val tint: Color,
    private val refrigerantState: MutableState<Refrigerant>,
    private val phaseState: MutableState<Phase>,
    private val refTempState: MutableState<String>,
    private val massFlowState: MutableState<String>,
    private val diameterState: MutableState<String>,
    private val lengthState: MutableState<String>,
    private val roughnessState: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * The columnScope argument is never read. The controls come out in a fixed order, with the
     * picker first and roughness last.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // remember has no key, so each setter keeps the state it captured first; the
        // states must stay the same objects for this composition's lifetime.
        RefrigerantPicker(refrigerants = repo.refrigerants, selected = refrigerantState.value, onSelect = remember { { refrigerantState.value = it } })
        // Only this toggle receives the tint. PhaseLabel turns each phase into its string
        // resource.
        SegmentedToggle(options = Phase.entries, selected = phaseState.value, label = { PhaseLabel(it) }, onSelect = remember { { phaseState.value = it } }, tint = tint)
        // The suffixes name the unit each string is entered in: °C, kg/s, mm, m and mm.
        NumericField(label = stringResource(R.string.field_ref_temp_saturation), value = refTempState.value, onValueChange = remember { { refTempState.value = it } }, suffix = "°C")
        NumericField(label = stringResource(R.string.field_massflow), value = massFlowState.value, onValueChange = remember { { massFlowState.value = it } }, suffix = "kg/s")
        NumericField(label = stringResource(R.string.field_pipe_inner_diameter), value = diameterState.value, onValueChange = remember { { diameterState.value = it } }, suffix = "mm")
        NumericField(label = stringResource(R.string.field_pipe_length), value = lengthState.value, onValueChange = remember { { lengthState.value = it } }, suffix = "m")
        NumericField(label = stringResource(R.string.field_roughness_inner), value = roughnessState.value, onValueChange = remember { { roughnessState.value = it } }, suffix = "mm")
    }
}
