/*
 * Builds the pressure-drop calculator screen as a composable lambda over a refrigerant repository.
 * Remembered text inputs are parsed on every recomposition. Density and viscosity are looked up
 * for the chosen refrigerant, saturation temperature and phase line. Only when every value is
 * available does FrictionCalculator produce a result. That result drives a kPa result card, a card
 * with velocity, Reynolds number and friction factor, and a save button that records the drop in
 * HistoryStore.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ShowChart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.FrictionCalculator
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
import de.raldevan.kaeltetoolbox.ui.components.SectionHeader
import de.raldevan.kaeltetoolbox.ui.components.SegmentedToggle
import de.raldevan.kaeltetoolbox.ui.theme.KT

// --- Druckverlust -------------------------------------------------------
internal val FrictionScreenContent: @Composable ColumnScope.(RefrigerantRepository) -> Unit = { repo ->
    val t = KT.tint("friction")
    val dropTitle = stringResource(R.string.result_pressure_drop)
    var ref by remember { mutableStateOf(repo.refrigerant("R134a") ?: repo.refrigerants.firstOrNull()) }
    var phase by remember { mutableStateOf(Phase.SUCTION_GAS) }
    var temp by remember { mutableStateOf("-10.0") }
    var mdot by remember { mutableStateOf("0.05") }
    var dia by remember { mutableStateOf("22.0") }
    var len by remember { mutableStateOf("15.0") }
    var eps by remember { mutableStateOf("0.0015") }

    val r = ref
    val t0 = Num.parse(temp)
    val m = Num.parse(mdot)
    val d = Num.parse(dia)
    val l = Num.parse(len)
    val e = Num.parse(eps)
    val rho = if (r != null && t0 != null) repo.density(r, t0, phase.line) else null
    val eta = if (r != null && t0 != null) repo.viscosity(r, t0, phase.line) else null
    val inputs = if (m != null && d != null && l != null && e != null && rho != null && eta != null) {
        // This is reached only when all six values are non-null. A field that does not parse, or a
        // missing refrigerant or property, leaves inputs null; the cards then show a dash and
        // saving is disabled. Nothing is remembered, so this runs again after each keystroke.
        FrictionCalculator.compute(m, d, l, e, rho, eta)
    } else {
        null
    }
    KTCard {
        SectionHeader(stringResource(R.string.more_section_refrigerants))
        RefrigerantPicker(repo.refrigerants, ref, onSelect = { ref = it })
        // Switching phase changes phase.line, which selects which density and viscosity the
        // repository returns above, so the result updates with it.
        SegmentedToggle(Phase.entries, phase, { PhaseLabel(it) }, onSelect = { phase = it }, tint = t)
        NumericField(stringResource(R.string.field_ref_temp_saturation), temp, onValueChange = { temp = it }, suffix = "°C")
        NumericField(stringResource(R.string.field_massflow), mdot, onValueChange = { mdot = it })
        SectionHeader(stringResource(R.string.section_pipe))
        // Diameter and roughness are entered in millimetres and passed to compute without
        // conversion.
        NumericField(stringResource(R.string.field_pipe_inner_diameter), dia, onValueChange = { dia = it }, suffix = "mm")
        NumericField(stringResource(R.string.field_pipe_length), len, onValueChange = { len = it }, suffix = "m")
        NumericField(stringResource(R.string.field_roughness_inner), eps, onValueChange = { eps = it }, suffix = "mm")
    }
    ResultCard(
        title = dropTitle,
        value = inputs?.let { Num.format(it.pressureDropPa / 1000.0, 1) } ?: "–",
        unit = "kPa",
        tint = t,
        icon = Icons.AutoMirrored.Filled.ShowChart,
    )
    KTCard {
        // Velocity uses two decimals and friction factor uses four; Reynolds uses zero, so it
        // shows as a whole number.
        LabeledValue(
            stringResource(R.string.formula_flow_velocity),
            inputs?.let { "${Num.format(it.velocity, 2)} m/s" } ?: "–",
        )
        LabeledValue(stringResource(R.string.formula_reynolds), inputs?.let { Num.format(it.reynolds, 0) }
            ?: "–")
        // This label is the same string used for λ in the formula legend below.
        LabeledValue(
            stringResource(R.string.leg_friction_factor_swamee),
            inputs?.let { Num.format(it.frictionFactor, 4) } ?: "–",
        )
    }
    FormulaBlock(
        formula = "Δp = λ · (L/D) · (ρ · w²/2)",
        legend = listOf(
            "λ" to stringResource(R.string.leg_friction_factor_swamee),
            "L, D" to stringResource(R.string.leg_length_inner_diameter2),
            "ρ, w" to stringResource(R.string.leg_density_velocity),
        ),
    )
    SaveButton(
        enabled = inputs != null,
        tint = t,
        onSave = {
            if (inputs != null && r != null) {
                // The null check inside onSave lets the captured vals smart-cast, even though the
                // button is disabled while inputs is null. The saved value matches the result
                // card: for example, 12345 Pa divided by 1000 gives 12.345 kPa, formatted to one
                // decimal. The detail stores dia and len as typed, not as parsed numbers.
                HistoryStore.add(
                    toolID = "friction",
                    toolTitle = dropTitle,
                    resultValue = Num.format(inputs.pressureDropPa / 1000.0, 1),
                    resultUnit = "kPa",
                    detail = "${r.displayName} · $dia mm · $len m",
                )
            }
        },
    )
}
