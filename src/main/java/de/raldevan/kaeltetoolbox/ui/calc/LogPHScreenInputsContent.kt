/*
 * Renders the input form for the log p-h calculator. It shows a refrigerant picker, then five
 * numeric fields: evaporating temperature, condensing temperature, suction superheat, subcooling
 * and isentropic efficiency. The owning screen creates the MutableState holders and passes them
 * in. It therefore reads the same values this form writes, and the form keeps no state of its own.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker

/**
 * Each field's text stays a String exactly as typed, and nothing here parses or range-checks it,
 * so whatever reads these states must cope with empty or non-numeric text.
 */
internal class LogPHScreenInputsContent(
    private val repo: RefrigerantRepository,
    private val refrigerantState: MutableState<Refrigerant?>,
    private val evapState: MutableState<String>,
    private val condState: MutableState<String>,
    private val superheatState: MutableState<String>,
    private val subcoolState: MutableState<String>,
    private val efficiencyState: MutableState<String>,
) {

    /**
     * Declared as a ColumnScope extension, so it can only be called inside a Column body, and its
     * six children stack in the order written.
     */
    @Composable
    fun ColumnScope.Content() {
        // The selection may be null, for example before any refrigerant is chosen, and picking one
        // replaces the state value so readers of refrigerantState recompose.
        RefrigerantPicker(
            refrigerants = repo.refrigerants,
            selected = refrigerantState.value,
            onSelect = { refrigerantState.value = it },
        )
        NumericField(
            label = stringResource(R.string.field_evap_temp_t0),
            value = evapState.value,
            onValueChange = { evapState.value = it },
            suffix = "°C",
        )
        NumericField(
            label = stringResource(R.string.field_cond_temp_tc),
            value = condState.value,
            onValueChange = { condState.value = it },
            suffix = "°C",
        )
        // Superheat and subcooling are temperature differences, hence the K suffix instead of °C.
        NumericField(
            label = stringResource(R.string.field_suction_superheat),
            value = superheatState.value,
            onValueChange = { superheatState.value = it },
            suffix = "K",
        )
        NumericField(
            label = stringResource(R.string.field_subcooling),
            value = subcoolState.value,
            onValueChange = { subcoolState.value = it },
            suffix = "K",
        )
        // The % suffix means a user types, for example, 75 here and not 0.75.
        NumericField(
            label = stringResource(R.string.field_isentropic_eff),
            value = efficiencyState.value,
            onValueChange = { efficiencyState.value = it },
            suffix = "%",
        )
    }
}
