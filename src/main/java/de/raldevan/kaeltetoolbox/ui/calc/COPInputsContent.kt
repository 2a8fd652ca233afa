/*
 * Renders a refrigerant picker and five numeric text fields, each bound to a MutableState owned by
 * the caller. Because the class implements a composable function of ColumnScope, an instance can
 * be passed as column content. Every edit writes straight into its state, and the next
 * recomposition reads the new value back. All five inputs stay raw strings, with no parsing or
 * validation here.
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

/** Kältemittel-Auswahl und die fünf Eingabefelder der COP-Berechnung. */
internal class COPInputsContent(
    private val repo: RefrigerantRepository,
    private val refrigerantState: MutableState<Refrigerant?>,
    private val evapState: MutableState<String>,
    private val condState: MutableState<String>,
    private val superheatState: MutableState<String>,
    private val subcoolState: MutableState<String>,
    private val efficiencyState: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // The selection may be null until the user picks one; the callback replaces the
            // state's value with the chosen refrigerant.
            RefrigerantPicker(
                refrigerants = repo.refrigerants,
                selected = refrigerantState.value,
                onSelect = { refrigerantState.value = it },
            )
            NumericField(stringResource(R.string.field_evap_temp_t0),evapState.value, { evapState.value = it }, "°C")
            NumericField(stringResource(R.string.field_cond_temp_tc), condState.value, { condState.value = it }, "°C")
            // Superheat and subcooling are temperature differences, so they carry the unit K
            // rather than °C.
            NumericField(stringResource(R.string.field_suction_superheat), superheatState.value, { superheatState.value = it }, "K")
            NumericField(stringResource(R.string.field_subcooling), subcoolState.value, { subcoolState.value = it }, "K")
            NumericField(stringResource(R.string.field_isentropic_eff),efficiencyState.value, { efficiencyState.value = it }, "%")
        }
    }
}
