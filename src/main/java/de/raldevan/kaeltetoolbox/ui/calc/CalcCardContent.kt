/*
 * Draws the input form for a cooling calculation: a refrigerant picker, fields for capacity,
 * evaporation and condensation temperature, and a read-only specific cooling capacity row. It
 * holds no state of its own. Each field reads its text through a getter lambda and hands edits
 * back through the matching setter, so the caller owns every value. q0 arrives already computed
 * and is only displayed.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker

/**
 * The getters are called while composing, so each recomposition shows whatever the caller
 * currently holds.
 */
@Composable
internal fun ColumnScope.CalcCardContent(
    repo: RefrigerantRepository,
    q0: Double?,
    refrigerantState: () -> Refrigerant?,
    setRefrigerant: (Refrigerant) -> Unit,
    capacityState: () -> String,
    setCapacity: (String) -> Unit,
    evapState: () -> String,
    setEvap: (String) -> Unit,
    condState: () -> String,
    setCond: (String) -> Unit,
) {
    RefrigerantPicker(repo.refrigerants, refrigerantState(), onSelect = { setRefrigerant(it) })
    NumericField(
        label = stringResource(R.string.field_cooling_capacity_q0),
        value = capacityState(),
        onValueChange = { setCapacity(it) },
        suffix = "kW",
    )
    NumericField(
        label = stringResource(R.string.field_evap_temp_t0),
        value = evapState(),
        onValueChange = { setEvap(it) },
        suffix = "°C",
    )
    NumericField(
        label = stringResource(R.string.field_cond_temp_tc),
        value = condState(),
        onValueChange = { setCond(it) },
        suffix = "°C",
    )
    // A null q0 shows a dash; otherwise Num.format gets one decimal place and " kJ/kg" is
    // appended.
    LabeledValue(
        label = stringResource(R.string.val_spec_cooling_capacity_q0),
        value = q0?.let { Num.format(it, 1) + " kJ/kg" } ?: "–",
    )
}
