/*
 * Renders the input form for a charge calculation: a refrigerant picker and fields for system
 * volume, liquid fill percentage and saturation temperature. The caller owns all four states, and
 * this class only reads them and writes each user edit back.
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
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker

internal class ChargeInputsContent(
    private val repo: RefrigerantRepository,
    refState: MutableState<Refrigerant?>,
    volumeState: MutableState<String>,
    percentState: MutableState<String>,
    tempState: MutableState<String>,
) {
    /**
     * Delegating to the passed MutableState objects sends every read and write to the caller's
     * state, so edits made here are visible to the caller and trigger recomposition there.
     */
    private var ref by refState
    private var volume by volumeState
    private var percent by percentState
    private var temp by tempState

    @Composable
    operator fun invoke(scope: ColumnScope) {
        RefrigerantPicker(repo.refrigerants, ref, onSelect = { ref = it })
        // Values stay as the raw typed strings, and nothing here parses or validates them.
        NumericField(stringResource(R.string.field_system_volume), volume, onValueChange = { volume = it }, suffix = "L")
        NumericField(stringResource(R.string.field_fill_level_liquid), percent, onValueChange = { percent = it }, suffix = "%")
        NumericField(stringResource(R.string.field_ref_temp_saturation), temp, onValueChange = { temp = it }, suffix = "°C")
    }
}
