/*
 * Renders a refrigerant pressure–temperature converter inside CalcLoader, which supplies the
 * repository used for the converter and the refrigerant list. The chosen direction, refrigerant,
 * raw input text and pressure reference live in remembered Compose state. On every recomposition
 * the input is parsed and converted on the dew line into a saturation temperature or pressure. The
 * formatted result goes to a ResultCard and can be saved to HistoryStore, but only while a result
 * exists.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.PTConverter
import de.raldevan.kaeltetoolbox.core.calc.PressureReference
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.components.SegmentedToggle
import de.raldevan.kaeltetoolbox.ui.theme.KT

/** pt — Druck ⇄ Temperatur. */
@Composable
fun PTScreen(onBack: () -> Unit) {
    CalcLoader(stringResource(R.string.pt_screen_title), stringResource(R.string.tool_pt_subtitle), "pt", onBack) { repo ->
        val tint = KT.tint("pt")
        // Remembered so one converter, built from the loaded repo, is reused across
        // recompositions.
        val converter = remember { PTConverter(repo) }

        var refrigerant by remember {
            // Prefers R134a, else the first listed refrigerant; with an empty list this stays null
            // and no result is computed.
            mutableStateOf<Refrigerant?>(repo.refrigerant("R134a") ?: repo.refrigerants.firstOrNull())
        }
        var direction by remember { mutableStateOf(PTDirection.PRESSURE_TO_TEMP) }
        // Kept as raw text and parsed only during recomposition, so unparsable input shows "–"
        // instead of failing.
        var input by remember { mutableStateOf("8.0") }
        var reference by remember { mutableStateOf(PressureReference.GAUGE) }

        KTCard {
            SegmentedToggle(
                options = PTDirection.entries,
                selected = direction,
                label = { it.title },
                onSelect = { direction = it },
                tint = tint
            )
            RefrigerantPicker(repo.refrigerants, refrigerant) { refrigerant = it }
            val inputLabel = if (direction == PTDirection.PRESSURE_TO_TEMP)
                stringResource(R.string.field_pressure) else stringResource(R.string.field_temperature)
            val inputUnit = if (direction == PTDirection.PRESSURE_TO_TEMP) reference.label else "°C"
            NumericField(inputLabel, input, onValueChange = { input = it }, suffix = inputUnit)
            // The reference toggle is hidden when converting temperature to pressure, yet the last
            // chosen reference still sets the result pressure and its unit.
            if (direction == PTDirection.PRESSURE_TO_TEMP) {
                SegmentedToggle(
                    options = PressureReference.entries,
                    selected = reference,
                    label = pressureReferenceLabel,
                    onSelect = { reference = it },
                    tint = tint
                )
            }
        }

        // Copied into a local val so the delegated state can be null-checked and captured by the
        // save lambda.
        val r = refrigerant
        val v = Num.parse(input)
        val resultTemp = direction == PTDirection.PRESSURE_TO_TEMP
        val resultValue: Double? = if (r != null && v != null) {
            if (resultTemp) {
                // Both directions use the dew line only.
                converter.saturationTemperature(r, v, reference, SaturationLine.DEW)
            } else {
                converter.saturationPressure(r, v, reference, SaturationLine.DEW)
            }
        } else null
        val resultTitle = if (resultTemp) stringResource(R.string.result_sat_temp) else stringResource(R.string.result_sat_pressure)
        val resultUnit = if (resultTemp) "°C" else reference.label
        // The saved entry reuses these decimals, so history shows the same text as the card.
        val resultDecimals = if (resultTemp) 1 else 2
        val resultText = resultValue?.let { Num.format(it, resultDecimals) } ?: "–"

        ResultCard(resultTitle, resultText, resultUnit, tint, Icons.Filled.Speed)
        SaveButton(enabled = resultValue != null, tint = tint, onSave = {
            if (resultValue != null && r != null) {
                // Tagged "pt", the same key used for the tint and CalcLoader.
                HistoryStore.add("pt", resultTitle, Num.format(resultValue, resultDecimals), resultUnit, r.displayName)
            }
        })
    }
}
