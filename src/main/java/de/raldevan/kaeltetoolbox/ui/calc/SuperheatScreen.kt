/*
 * Defines the superheat and subcooling calculator screens and a shared Compose body that turns a
 * refrigerant, a pressure and a measured temperature into a temperature difference in kelvin. Both
 * screens open through CalcLoader, whose content lambda receives a repository and passes it on to
 * SuperheatScreenSingletons. SuperheatLike holds the refrigerant choice, the pressure text, the
 * pressure reference and the temperature text in remembered state. It gets the saturation
 * temperature from PTConverter on the given saturation line, applies the caller's compute
 * function, and shows the result, its formula and a save button that writes to HistoryStore. Each
 * recomposition recomputes everything from the current state.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AcUnit
import androidx.compose.material.icons.rounded.Thermostat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.PTConverter
import de.raldevan.kaeltetoolbox.core.calc.PressureReference
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.components.SegmentedToggle
import de.raldevan.kaeltetoolbox.ui.components.FormulaBlock
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.theme.KT

/** Überhitzung */
@Composable
fun SuperheatScreen(onBack: () -> Unit) = CalcLoader(
    stringResource(R.string.tool_superheat_title), stringResource(R.string.tool_superheat_subtitle),
    "superheat", onBack,
) { repo ->
    // The screen uses the argument set of SuperheatScreenContent; the older set
    // below stays compiling but is not reached.
    SuperheatScreenSingletons.superheat(this, repo)
    return@CalcLoader
    SuperheatLike(
        repo = repo, defaultId = "r134a",
        pressureLabel = stringResource(R.string.field_suction_pressure), pressureDefault = "4",
        tempLabel = stringResource(R.string.field_actual_suction_temp), tempDefault = "8",
        line = SaturationLine.DEW,
        toolId = "superheat", resultLabel = stringResource(R.string.tool_superheat_title),
        icon = Icons.Rounded.Thermostat,
        compute = { tMeas, tSat -> tMeas - tSat },
        formula = "Δt = t - t_gesättigt(p)",
        legend = listOf(
            "t" to "Messtemperatur an der Raumthermostatdose",
            "t_gesättigt" to "Sattdampf-Temperatur bei Saugdruck (Abgleich mit dem p,t-Diagramm)",
            "Δt" to "Überhitzung (Zielsollwerte betriebsabhängig)",
        ),
    )
}

/** Unterkühlung */
@Composable
fun SubcoolingScreen(onBack: () -> Unit) = CalcLoader(
    stringResource(R.string.tool_subcooling_title), stringResource(R.string.tool_subcooling_subtitle),
    "subcooling", onBack,
) { repo ->
    // Argument set of SubcoolingScreenContent; the older set below is not reached.
    SuperheatScreenSingletons.subcooling(this, repo)
    return@CalcLoader
    SuperheatLike(
        repo = repo, defaultId = "r454b",
        pressureLabel = stringResource(R.string.field_cond_pressure), pressureDefault = "12",
        tempLabel = stringResource(R.string.field_actual_liquid_temp), tempDefault = "33",
        line = SaturationLine.BUBBLE,
        toolId = "subcooling", resultLabel = stringResource(R.string.field_subcooling),
        icon = Icons.Rounded.AcUnit,
        compute = { tMeas, tSat -> tSat - tMeas },
        formula = "Δ t_u = t_gesättigt(p) - t",
        legend = listOf(
            "t_gesättigt" to "Sattflüssigkeit bei Hochdruck",
            "t" to "Flüssigkeitstemperatur am Flüssigkeitssammler",
            "Δ t_u" to "Unterkühlung",
        ),
    )
}

/**
 * Gemeinsames Gerüst für Überhitzung und Unterkühlung.
 * Die Sättigungstemperatur liefert `PTConverter.saturationTemperature`.
 */
@Composable
internal fun ColumnScope.SuperheatLike(
    repo: RefrigerantRepository,
    defaultId: String,
    pressureLabel: String,
    pressureDefault: String,
    tempLabel: String,
    tempDefault: String,
    line: SaturationLine,
    toolId: String,
    resultLabel: String,
    icon: ImageVector,
    compute: (tMeasured: Double, tSat: Double) -> Double,
    formula: String,
    legend: List<Pair<String, String>>,
) {
    // remember has no key here, so the converter is built once from the repo seen at first
    // composition and is kept across recompositions.
    val converter = remember { PTConverter(repo) }
    // The same tint is passed to the toggle, the result card and the save button so the tool's
    // controls share one colour.
    val tint = KT.tint(toolId)

    var refrigerant by remember {
        // If defaultId is not found, the first refrigerant is used; an empty repository leaves
        // this null, which keeps tSat and result null and shows "–".
        mutableStateOf(repo.refrigerant(defaultId) ?: repo.refrigerants.firstOrNull())
    }
    // Inputs are kept as typed text; Num.parse turns them into numbers on every recomposition, and
    // a null from it makes the dependent values null.
    var pressureText by remember { mutableStateOf(pressureDefault) }
    var pressureRef by remember { mutableStateOf(PressureReference.GAUGE) }
    var tempText by remember { mutableStateOf(tempDefault) }

    KTCard {
        RefrigerantPicker(repo.refrigerants, refrigerant) { refrigerant = it }
        NumericField(pressureLabel, pressureText, { pressureText = it }, pressureRef.label)
        SegmentedToggle(
            PressureReference.entries,
            pressureRef,
            { it.label },
            { pressureRef = it },
            tint,
        )

        // Copied into a local val because a delegated var cannot be smart-cast after the null
        // check below.
        val ref = refrigerant
        val pressure = Num.parse(pressureText)
        val tSat = if (ref != null && pressure != null) {
            converter.saturationTemperature(ref, pressure, pressureRef, line)
        } else {
            null
        }
        // The saturation temperature is shown with one decimal, or as a dash while the refrigerant
        // or pressure is missing.
        LabeledValue(stringResource(R.string.val_sat_temp_at_pressure), tSat?.let { "${Num.format(it, 1)} °C" } ?: "–")
        NumericField(tempLabel, tempText, { tempText = it }, "°C")
    }

    // The values from inside the KTCard lambda are out of scope here, so the same derivation runs
    // again and saturation is computed twice per recomposition.
    val ref = refrigerant
    val pressure = Num.parse(pressureText)
    val tMeasured = Num.parse(tempText)
    val tSat = if (ref != null && pressure != null) {
        converter.saturationTemperature(ref, pressure, pressureRef, line)
    } else {
        null
    }
    // For example, with compute = tMeasured - tSat, a measured 8 °C and a saturation of 2.0 °C
    // give 6.0; with tSat - tMeasured, 40 °C and 33 °C give 7.0.
    val result = if (tSat != null && tMeasured != null) compute(tMeasured, tSat) else null

    // The unit is K because the value is a difference of two Celsius temperatures.
    ResultCard(resultLabel, result?.let { Num.format(it, 1) } ?: "–", "K", tint, icon)
    FormulaBlock(formula, legend)
    // The button is enabled only for a non-null result; the click lambda checks result and ref
    // again because it captures the values of this composition.
    SaveButton(result != null, tint) {
        if (result != null && ref != null) {
            // The history entry stores the rounded result and, as detail, the refrigerant's
            // display name plus the raw temperature text as typed.
            HistoryStore.add(toolId, resultLabel, Num.format(result, 1), "K", "${ref.displayName} · ${tempText} °C")
        }
    }
}
