package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker
import de.raldevan.kaeltetoolbox.ui.components.SegmentedToggle

/**
 * Takes MutableState handles rather than values, so edits write straight into the caller's state,
 * and reading .value here re-runs this content when they change.
 */
internal class FrictionInputsContent(private val repo: RefrigerantRepository, private val tint: Color, private val refrigerantDelegate: MutableState<Refrigerant>,private val phaseDelegate: MutableState<Phase>,private val refTempDelegate: MutableState<String>,private val massFlowDelegate: MutableState<String>,private val diameterDelegate: MutableState<String>,private val lengthDelegate: MutableState<String>,private val roughnessDelegate: MutableState<String>) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(kTCard: ColumnScope) {
            // remember has no key, so each setter keeps the delegate it captured first; the
            // delegates must stay the same objects for this composition's lifetime.
            RefrigerantPicker(refrigerants = repo.refrigerants, selected = refrigerantDelegate.value, onSelect = remember { { it -> refrigerantDelegate.value = it } })
            // Toggle order follows the declaration order of Phase.entries.
            SegmentedToggle(options = Phase.entries, selected = phaseDelegate.value, label = { PhaseLabel(it) }, onSelect = remember { { it -> phaseDelegate.value = it } }, tint = tint)
    // Fields store raw text as typed, including empty or unparsable input; suffixes are display
    // only.
    NumericField(label = androidx.compose.ui.res.stringResource(R.string.field_ref_temp_saturation), value = refTempDelegate.value, onValueChange = remember { { it -> refTempDelegate.value = it } }, suffix = "°C")
    NumericField(label = androidx.compose.ui.res.stringResource(R.string.field_massflow), value = massFlowDelegate.value, onValueChange = remember { { it -> massFlowDelegate.value = it } }, suffix = "kg/s")
    NumericField(label = androidx.compose.ui.res.stringResource(R.string.field_pipe_inner_diameter), value = diameterDelegate.value, onValueChange = remember { { it -> diameterDelegate.value = it } }, suffix = "mm")
    NumericField(label = androidx.compose.ui.res.stringResource(R.string.field_pipe_length), value = lengthDelegate.value, onValueChange = remember { { it -> lengthDelegate.value = it } }, suffix = "m")
    NumericField(label = androidx.compose.ui.res.stringResource(R.string.field_roughness_inner), value = roughnessDelegate.value, onValueChange = remember { { it -> roughnessDelegate.value = it } }, suffix = "mm")
        }
}
