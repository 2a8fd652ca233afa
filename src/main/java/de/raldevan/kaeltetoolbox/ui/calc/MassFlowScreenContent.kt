/*
 * Computes the refrigerant mass flow needed for a given cooling capacity. The text fields feed
 * remembered string states, and each recomposition parses them, looks up saturation enthalpies,
 * derives q0 and ṁ, and shows ṁ in three units. A null anywhere in that chain, from an unparsable
 * number or a missing enthalpy, turns every result into a dash and disables saving.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRightAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.MassFlowCalculator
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
import de.raldevan.kaeltetoolbox.ui.components.ShareHeader
import de.raldevan.kaeltetoolbox.ui.theme.KT

internal object MassFlowScreenContent {
    @Composable
    fun ColumnScope.invoke(repo: RefrigerantRepository) {
        val tint = KT.tint("massflow")
        val mfTitle = stringResource(R.string.tool_massflow_title)
        // Defaults to R134a, falls back to the first listed refrigerant, and stays null if the
        // repository has none.
        val ref = remember { mutableStateOf(repo.refrigerant("R134a") ?: repo.refrigerants.firstOrNull()) }
        val cap = remember { mutableStateOf("5.0") }
        val te = remember { mutableStateOf("-10.0") }
        val tc = remember { mutableStateOf("40.0") }

        val r = ref.value
        val capV = Num.parse(cap.value)
        val teV = Num.parse(te.value)
        val tcV = Num.parse(tc.value)
        // q0 = h1 (dew line at t0) − h4 (bubble line at tc)
        val h1 = if (r != null && teV != null) repo.enthalpy(r, teV, SaturationLine.DEW) else null
        val h4 = if (r != null && tcV != null) repo.enthalpy(r, tcV, SaturationLine.BUBBLE) else null
        // Example: h1 = 390 and h4 = 250 kJ/kg give q0 = 140 kJ/kg.
        val q0 = if (h1 != null && h4 != null) h1 - h4 else null
        // The FormulaBlock below states ṁ = Q̇₀ / q₀; with 5.0 kW and 140 kJ/kg that is about
        // 0.0357 kg/s, and the cards below treat the result as kg/s.
        val mdot = if (q0 != null && capV != null) MassFlowCalculator.massFlow(capV, q0) else null

        KTCard {
            RefrigerantPicker(repo.refrigerants, r) { ref.value = it }
            NumericField(stringResource(R.string.field_cooling_capacity_q0), cap.value, { cap.value = it }, "kW")
            NumericField(stringResource(R.string.field_evap_temp_t0), te.value, { te.value = it }, "°C")
            NumericField(stringResource(R.string.field_cond_temp_tc), tc.value, { tc.value = it }, "°C")
            LabeledValue(stringResource(R.string.val_spec_cooling_capacity_q0), q0?.let { Num.format(it, 1) + " kJ/kg" } ?: "–")
        }
        // The factor 1000 turns kg/s into g/s (0.0333 kg/s shows as 33.3).
        val gs = mdot?.let { Num.format(it * 1000, 1) } ?: "–"
        ResultCard(mfTitle, gs, "g/s", tint, Icons.AutoMirrored.Filled.ArrowRightAlt)
        KTCard {
            // The share header repeats the same g/s figure as the result card.
            ShareHeader(mfTitle, mdot?.let { Num.format(it * 1000, 1) } ?: "–", "g/s")
            LabeledValue(stringResource(R.string.dim_massflow), mdot?.let { "${Num.format(it * 1000, 1)} g/s" } ?: "–")
            // Multiplying kg/s by 3600 gives kg/h, so 0.0333 kg/s becomes 119.88 kg/h.
            LabeledValue(stringResource(R.string.field_massflow), mdot?.let { "${Num.format(it * 3600, 3)} kg/h" } ?: "–")
            LabeledValue(stringResource(R.string.leg_massflow_kgs), mdot?.let { "${Num.format(it, 5)} kg/s" } ?: "–")
        }
        FormulaBlock(
            "ṁ = Q̇₀ / q₀",
            listOf(
                "Q̇₀" to stringResource(R.string.leg_cooling_capacity_kw),
                "q₀" to stringResource(R.string.leg_spec_cooling_capacity_short),
            ),
        )
        // The button is enabled only when mdot exists; the saved entry repeats the g/s value from
        // the result card and records the refrigerant's display name under the "massflow" key.
        SaveButton(enabled = mdot != null, tint = tint, onSave = {
            if (r != null && mdot != null) HistoryStore.add("massflow", mfTitle, Num.format(mdot * 1000, 1), "g/s", r.displayName)
        })
    }
}
