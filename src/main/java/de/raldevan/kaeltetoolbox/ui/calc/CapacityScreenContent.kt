/*
 * Computes a refrigeration cycle's cooling capacity from the refrigerant, evaporation and
 * condensation temperatures and mass flow, then shows the inputs, the result, its formula and a
 * save button. Inputs are kept as remembered strings. Every recomposition parses them, looks up
 * saturation enthalpies in the repository and derives q0 and then Q. A failed parse or missing
 * enthalpy becomes null along the chain, which shows a dash and disables saving.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.FormulaBlock
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.theme.KT

internal object CapacityScreenContent {
    @Composable
    operator fun ColumnScope.invoke(
        repo: RefrigerantRepository,
    ) {
        val tint = KT.tint("capacity")
        val capTitle = stringResource(R.string.formula_cooling_capacity)
        // Starts on R134a if the repository has it, else the first entry; with an empty list this
        // is null and every result stays null.
        var ref by remember { mutableStateOf(repo.refrigerant("R134a") ?: repo.refrigerants.firstOrNull()) }
        var evap by remember { mutableStateOf("-10.0") }
        var cond by remember { mutableStateOf("40.0") }
        var massFlow by remember { mutableStateOf("0.05") }

        // Copied into a local val because a delegated var cannot be smart-cast after the null
        // checks below.
        val r = ref
        val te = Num.parse(evap)
        val tc = Num.parse(cond)
        val m = Num.parse(massFlow)
        // Saturated vapour at evaporation minus saturated liquid at condensation
        val h1 = if (r != null && te != null) repo.enthalpy(r, te, SaturationLine.DEW) else null
        val h4 = if (r != null && tc != null) repo.enthalpy(r, tc, SaturationLine.BUBBLE) else null
        // Specific cooling capacity in kJ/kg, for example h1 = 400 and h4 = 250 give q0 = 150.
        val q0 = if (h1 != null && h4 != null) h1 - h4 else null
        // kg/s times kJ/kg is kJ/s, i.e. kW; 0.05 kg/s · 150 kJ/kg = 7.5 kW.
        val q = if (q0 != null && m != null) m * q0 else null

        KTCard {
            RefrigerantPicker(repo.refrigerants, ref, onSelect = { ref = it })
            NumericField(
                label = stringResource(R.string.field_evap_temp_t0),
                value = evap,
                onValueChange = { evap = it },
                suffix = "°C",
            )
            NumericField(
                label = stringResource(R.string.field_cond_temp_tc),
                value = cond,
                onValueChange = { cond = it },
                suffix = "°C",
            )
            NumericField(
                label = stringResource(R.string.leg_massflow_kgs),
                value = massFlow,
                onValueChange = { massFlow = it },
                suffix = "kg/s",
            )
            LabeledValue(
                label = stringResource(R.string.val_spec_cooling_capacity_q0),
                value = q0?.let { Num.format(it, 1) + " kJ/kg" } ?: "–",
            )
        }
        // Shows Q with two decimals, or an en dash while any input is missing or unparsable.
        ResultCard(capTitle, q?.let { Num.format(it, 2) } ?: "\u2013", "kW", tint, Icons.Filled.WbSunny)
        FormulaBlock("Q\u0307\u2080 = \u1e41 \u00b7 (h\u2081 \u2212 h\u2084)", listOf(
            "\u1e41" to stringResource(R.string.leg_massflow_kgs),
            "h\u2081" to stringResource(R.string.leg_vapor_enthalpy_evap),
            "h\u2084" to stringResource(R.string.leg_liquid_enthalpy_cond),
        ))
        // The button is enabled only when q is non-null. Inside the click handler q and r are
        // checked again so their non-null values can be used for the history entry.
        SaveButton(q != null, tint) {
            if (q != null && r != null) {
                // Stores the already formatted string with the refrigerant's display name, not the
                // raw number.
                HistoryStore.add("capacity", capTitle, Num.format(q, 2), "kW", r.displayName)
            }
        }
    }
}
