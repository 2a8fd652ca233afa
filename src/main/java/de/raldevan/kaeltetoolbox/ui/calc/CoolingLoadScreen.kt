/*
 * Runs a cooling-load wizard: seven steps collect room data into remembered text and enum states,
 * and a result view shows the computed load. Each recomposition parses every field and builds a
 * CoolingLoadInput only when all of them parse. CoolingLoadCalculator then turns that input into
 * totals, a range, a device size and a per-component breakdown. A showResult flag switches between
 * the step form and the result view, which can save the total to HistoryStore. The button label
 * lambdas declared here are reached through CoolingLoadButtonLabels.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.House
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CoolingLoadCalculator
import de.raldevan.kaeltetoolbox.core.calc.CoolingLoadInput
import de.raldevan.kaeltetoolbox.core.calc.Glazing
import de.raldevan.kaeltetoolbox.core.calc.Orientation
import de.raldevan.kaeltetoolbox.core.calc.RoomKind
import de.raldevan.kaeltetoolbox.core.calc.SunLevel
import de.raldevan.kaeltetoolbox.core.calc.WallInsulation
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.components.SectionHeader
import de.raldevan.kaeltetoolbox.ui.components.SegmentedToggle
import de.raldevan.kaeltetoolbox.ui.theme.KT

// Labels of the wizard buttons, shared through CoolingLoadButtonLabels.
internal val WizardBackLabel: @Composable () -> Unit = { Text(stringResource(R.string.wizard_back)) }
internal val WizardNextLabel: @Composable () -> Unit = { Text(stringResource(R.string.wizard_next)) }
internal val WizardCalculateLabel: @Composable () -> Unit = { Text(stringResource(R.string.wizard_calculate)) }
/**
 * Label of the result view's button that returns to the form.
 */
internal val CoolingLoadAdjustLabel: @Composable () -> Unit = { Text(stringResource(R.string.cl_adjust)) }

/** Title and subtitle of each wizard step, in order. */
private val STEPS = listOf(
    R.string.cl_room_title to R.string.cl_room_subtitle,
    R.string.cl_size_title to R.string.cl_size_subtitle,
    R.string.cl_envelope_title to R.string.cl_envelope_subtitle,
    R.string.comp_windows to R.string.cl_window_subtitle,
    R.string.cl_sun_title to R.string.cl_sun_subtitle,
    R.string.cl_usage_title to R.string.cl_usage_subtitle,
    R.string.cl_temps_title to R.string.cl_temps_subtitle,
)

/**
 * Keeps all wizard input local to this composition. Text fields hold raw strings and are only
 * converted when read, so half-typed values never reach the calculator. The result is recomputed
 * on every recomposition, whether or not the result view is showing.
 */
@Composable
fun CoolingLoadScreen(onBack: () -> Unit) {
    val tint = KT.tint("coolingload")
    // A default-constructed input, kept once, seeds every field below; step 4 also reads its
    // solarScale.
    val d = remember { CoolingLoadInput() }
    // Index into STEPS; the buttons only move it between 0 and STEPS.lastIndex, which keeps
    // STEPS[step] in range.
    var step by remember { mutableStateOf(0) }
    // Kept as a MutableState object rather than a delegate so it can be handed to
    // CoolingLoadBackButton, which can reset it.
    val showResult = remember { mutableStateOf(false) }
    var roomKind by remember { mutableStateOf(d.roomKind) }
    // Numbers become strings, so the user can pass through states like "" or "12." while typing;
    // parsing happens further down.
    var area by remember { mutableStateOf(d.areaM2.toString()) }
    var height by remember { mutableStateOf(d.ceilingHeightM.toString()) }
    var walls by remember { mutableStateOf(d.exteriorWalls.toString()) }
    var insulation by remember { mutableStateOf(d.insulation) }
    var roofAbove by remember { mutableStateOf(d.roofAbove) }
    var windowArea by remember { mutableStateOf(d.windowAreaM2.toString()) }
    var orientation by remember { mutableStateOf(d.orientation) }
    var glazing by remember { mutableStateOf(d.glazing) }
    var sun by remember { mutableStateOf(d.sun) }
    // A null override becomes an empty field, which the code below treats as "use the design
    // value".
    var insolation by remember { mutableStateOf(d.solarInsolationOverride?.toString() ?: "") }
    var persons by remember { mutableStateOf(d.persons.toString()) }
    var equipment by remember { mutableStateOf(d.equipmentW.toString()) }
    var targetTemp by remember { mutableStateOf(d.targetTempC.toString()) }
    var outdoorTemp by remember { mutableStateOf(d.outdoorTempC.toString()) }

    val a = Num.parse(area)
    val h = Num.parse(height)
    // Walls and persons must be whole numbers: "3 " trims to 3, while "2.5" or "" gives null and
    // blocks the input.
    val w = walls.trim().toIntOrNull()
    val win = Num.parse(windowArea)
    // A blank override means the design value from orientation and sun level.
    val ins = Num.parse(insolation)
    val p = persons.trim().toIntOrNull()
    val eq = Num.parse(equipment)
    val t = Num.parse(targetTemp)
    val o = Num.parse(outdoorTemp)
    // Insolation is the one field allowed to stay empty. A blank field passes with ins null, but
    // non-blank text that does not parse, e.g. "abc", makes the whole input null.
    val input = if (a != null && h != null && w != null && win != null && (ins != null || insolation.isBlank()) &&
        p != null && eq != null && t != null && o != null
    ) {
        // airChange is not a form field; it comes from the selected room kind.
        CoolingLoadInput(
            roomKind = roomKind, areaM2 = a, ceilingHeightM = h, exteriorWalls = w, insulation = insulation,
            roofAbove = roofAbove, windowAreaM2 = win, orientation = orientation, glazing = glazing, sun = sun,
            persons = p, equipmentW = eq, airChange = roomKind.airChange, targetTempC = t, outdoorTempC = o,
            solarInsolationOverride = ins,
        )
    } else null
    // Null also for an area or height of zero.
    val result = input?.let { CoolingLoadCalculator.compute(it) }

    // Both history strings are resolved here in composition because the SaveButton callback is not
    // composable and cannot call stringResource.
    val histTitle = stringResource(R.string.tool_coolingload_title)
    // The detail uses the area text exactly as typed, not the parsed number.
    val histDetail = stringResource(R.string.cl_history_detail, stringResource(roomKind.titleRes), area)
    CalcScaffold(
        title = histTitle,
        onBack = onBack,
        subtitle = stringResource(R.string.tool_coolingload_subtitle),
        toolId = "coolingload",
        // The arrow leaves the result for the form, else goes up.
        navigationIcon = { CoolingLoadBackButton(onBack, showResult) },
    ) {
        // Result view; the return at its end stops the wizard card from being drawn as well.
        if (showResult.value) {
            // Calculate does not check validity, so the card can open with a null result and then
            // shows "–".
            ResultCard(
                stringResource(R.string.cl_required_capacity),
                result?.let { Num.format(it.totalKW, 1) } ?: "–",
                "kW",
                tint,
                Icons.Filled.House,
            )
            // Range, device and breakdown cards appear only when a result exists.
            if (result != null) {
                KTCard(tint) {
                    Text(
                        stringResource(R.string.cl_range, Num.format(result.lowKW, 1), Num.format(result.highKW, 1)),
                        color = KT.TextPrimary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    LabeledValue(
                        stringResource(R.string.cl_recommended_device),
                        stringResource(R.string.cl_device_value, Num.format(result.suggestedDeviceKW, 1)),
                    )
                }
                KTCard {
                    SectionHeader(stringResource(R.string.cl_load_breakdown))
                    // One row per load component, in the calculator's order, shown in watts with
                    // no decimals.
                    result.components.forEach {
                        LabeledValue(stringResource(it.labelRes), Num.format(it.watts, 0) + " W")
                    }
                }
            }
            // Returns to the form; step is untouched, so the wizard reopens on the step it was
            // left on.
            OutlinedButton(onClick = { showResult.value = false }, modifier = Modifier.fillMaxWidth()) {
                CoolingLoadButtonLabels.adjust()
            }
            // Saves the same one-decimal total that the result card shows.
            SaveButton(result != null, tint) {
                if (result != null) {
                    HistoryStore.add("coolingload", histTitle, Num.format(result.totalKW, 1), "kW", histDetail)
                }
            }
            // Leaves the CalcScaffold content lambda early, so nothing below is drawn while the
            // result shows.
            return@CalcScaffold
        }
        KTCard(tint) {
            // Step numbers shown to the user start at 1: step 0 reads as 1 of 7.
            Text(
                stringResource(R.string.wizard_step_of, step + 1, STEPS.size),
                color = tint,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                stringResource(STEPS[step].first),
                color = KT.TextPrimary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(stringResource(STEPS[step].second), color = KT.TextSecondary, style = MaterialTheme.typography.bodySmall)
            // The branch numbers follow the order of STEPS; else covers the last step, 6, with the
            // temperatures.
            when (step) {
                // A room kind brings its usual number of persons, still editable on the usage step.
                0 -> SegmentedToggle(RoomKind.entries, roomKind, { stringResource(it.titleRes) }, {
                    roomKind = it
                    // Overwrites any person count typed earlier on step 5.
                    persons = it.defaultPersons.toString()
                }, tint)
                1 -> {
                    NumericField(stringResource(R.string.cl_field_area), area, { area = it }, "m²")
                    NumericField(stringResource(R.string.cl_field_height), height, { height = it }, "m")
                }
                2 -> {
                    // Has no unit suffix; the text must parse as an integer count.
                    NumericField(stringResource(R.string.cl_field_exterior_walls), walls, { walls = it })
                    SegmentedToggle(WallInsulation.entries, insulation, { it.envelopeStepTitle() }, { insulation = it }, tint)
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.cl_roof_above), Modifier.weight(1f), color = KT.TextPrimary)
                        Switch(
                            checked = roofAbove,
                            onCheckedChange = { roofAbove = it },
                            colors = SwitchDefaults.colors(checkedTrackColor = tint),
                        )
                    }
                }
                3 -> {
                    NumericField(stringResource(R.string.cl_field_window_area), windowArea, { windowArea = it }, "m²")
                    SectionHeader(stringResource(R.string.cl_orientation))
                    // The orientation chosen here also feeds the automatic insolation value shown
                    // on step 4.
                    SegmentedToggle(Orientation.entries, orientation, { it.windowStepOrientationTitle() }, { orientation = it }, tint)
                    SectionHeader(stringResource(R.string.cl_glazing))
                    SegmentedToggle(Glazing.entries, glazing, { it.windowStepGlazingTitle() }, { glazing = it }, tint)
                }
                4 -> {
                    SegmentedToggle(SunLevel.entries, sun, { it.sunStepTitle() }, { sun = it }, tint)
                    // The design value the calculator uses: the override, else orientation · sun level · scale.
                    val design = ins ?: (orientation.insolation * sun.solarFactor * d.solarScale)
                    // Updates as the override is typed. With made-up factors 400 × 0.5 × 1.0 the
                    // row shows "200 W/m²". Unparsable override text falls back to this computed
                    // value without showing the hint.
                    LabeledValue(stringResource(R.string.cl_solar_design), Num.format(design, 0) + " W/m²")
                    // The hint appears only for an empty override field.
                    if (insolation.isBlank()) {
                        Text(stringResource(R.string.cl_solar_design_auto), color = KT.TextSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    NumericField(stringResource(R.string.cl_override_insolation), insolation, { insolation = it }, "W/m²")
                }
                5 -> {
                    // Persons must be a whole number, like walls on step 2.
                    NumericField(stringResource(R.string.comp_persons), persons, { persons = it })
                    NumericField(stringResource(R.string.cl_field_equipment), equipment, { equipment = it }, "W")
                }
                else -> {
                    NumericField(stringResource(R.string.cl_target_temp), targetTemp, { targetTemp = it }, "°C")
                    NumericField(stringResource(R.string.cl_outdoor_temp), outdoorTemp, { outdoorTemp = it }, "°C")
                    // Outdoor minus target, e.g. 32 °C outside and 24 °C target gives "8.0 K"; the
                    // row shows "–" when either field does not parse.
                    LabeledValue(
                        stringResource(R.string.cl_delta_t),
                        if (t != null && o != null) Num.format(o - t, 1) + " K" else "–",
                    )
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // No back button on the first step, so step never drops below 0.
                if (step > 0) {
                    OutlinedButton(onClick = { step-- }, modifier = Modifier.weight(1f)) {
                        CoolingLoadButtonLabels.back()
                    }
                }
                val colors = ButtonDefaults.buttonColors(containerColor = tint, contentColor = KT.Background)
                // On the last step (lastIndex 6) Calculate replaces Next, so step never exceeds 6.
                if (step < STEPS.lastIndex) {
                    Button(onClick = { step++ }, modifier = Modifier.weight(1f), colors = colors) {
                        CoolingLoadButtonLabels.next()
                    }
                } else {
                    // Only flips the flag; the result is already computed on every recomposition.
                    Button(onClick = { showResult.value = true }, modifier = Modifier.weight(1f), colors = colors) {
                        CoolingLoadButtonLabels.calculate()
                    }
                }
            }
        }
    }
}
