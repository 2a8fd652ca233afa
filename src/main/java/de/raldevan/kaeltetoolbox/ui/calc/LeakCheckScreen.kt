/*
 * Lets the user pick an F-gas refrigerant, enter a fill mass and set the hermetic and LES flags,
 * then shows the leak-check interval and CO2 equivalent from LeakCheckCalculator along with the
 * refrigerant's threshold masses. LeakCheckScreen owns every input as a MutableState and hands the
 * holders to LeakCheckInputs, which writes user edits back into them. The result is not stored:
 * each recomposition re-reads the states and evaluates again. Saving adds an entry to
 * HistoryStore, and only when an interval exists.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.LeakCheckCalculator
import de.raldevan.kaeltetoolbox.core.data.FGasRefrigerant
import de.raldevan.kaeltetoolbox.core.data.FGasRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.rememberFGasRepository
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.theme.KT

@Composable
fun LeakCheckScreen(onBack: () -> Unit) {
    // This tool tint colours the result card, the calendar icon, the switch tracks and the save
    // button.
    val tint = KT.tint("leakcheck")
    val repoState = rememberFGasRepository()
    val histTitle = stringResource(R.string.tool_leakcheck_title)
    // Pre-resolve locale-dependent suffix string for use in non-composable save-callback
    val unitMonths = stringResource(R.string.leak_unit_months)
    CalcScaffold(
        title = stringResource(R.string.tool_leakcheck_title),
        onBack = onBack,
        subtitle = stringResource(R.string.tool_leakcheck_subtitle),
        toolId = "leakcheck",
    ) {
        val repo = repoState.value
        // While the repository state holds null, a centred spinner is shown instead of the form.
        if (repo == null) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(32.dp),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator() }
            // Returning here means the remember calls below run only once a repository is
            // available, so the defaults are built from real data.
            return@CalcScaffold
        }
        val refrigerantState = remember {
            // The default is R-134a if the repository has it, otherwise the first entry. If the
            // list is empty this is null, so no result is computed and the limits card stays
            // hidden. Without a key, the selection survives recompositions.
            mutableStateOf<FGasRefrigerant?>(repo.refrigerant("R-134a") ?: repo.all.firstOrNull())
        }
        // The fill mass is kept as raw text so the field can hold partial input. It is parsed only
        // when the result is evaluated.
        val fillMassState  = remember { mutableStateOf("5.0") }
        val hermeticState  = remember { mutableStateOf(false) }
        val hasLESState    = remember { mutableStateOf(false) }
        KTCard {
            LeakCheckInputs(repo, tint, refrigerantState, fillMassState, hermeticState, hasLESState)
        }
        val r = refrigerantState.value
        val fill = Num.parse(fillMassState.value)
        // The calculator runs only for a selected refrigerant and a parsed, non-negative mass. For
        // example, "5.0" is evaluated with 5.0 kg, while "-1" or unparseable text leaves the
        // result null.
        val result = if (r != null && fill != null && fill >= 0.0)
            LeakCheckCalculator.evaluate(r, fill, hermeticState.value, hasLESState.value)
        else null
        KTCard(tint = tint) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.leak_check_interval), color = KT.TextSecondary, style = MaterialTheme.typography.bodyMedium)
                Icon(Icons.Filled.CalendarMonth, null, tint = tint)
            }
            // A null result shows a dash. A non-null interval is shown as months. An evaluated
            // result without an interval shows the no-requirement text.
            val intervalText = when {
                result == null -> "–"
                result.intervalMonths != null -> stringResource(R.string.leak_interval_months, result.intervalMonths)
                else -> stringResource(R.string.leak_no_requirement)
            }
            Text(intervalText, color = tint, fontSize = 34.sp, fontWeight = FontWeight.Bold)
            if (result != null) {
                // The CO2 equivalent is rounded to two decimals and suffixed with tonnes.
                LabeledValue(stringResource(R.string.leak_co2_equivalent), Num.format(result.co2EquivalentTonnes, 2) + " t")
                if (result.requiresLeakDetectionSystem) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The LES warning reuses the "friction" tool tint to stand apart from this
                        // tool's colour.
                        Icon(Icons.Filled.Warning, null, tint = KT.tint("friction"))
                        Text(stringResource(R.string.leak_les_required),
                            color = KT.tint("friction"), fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
        // This card depends only on the selection, so it still shows when the fill mass is
        // invalid.
        if (r != null) {
            KTCard {
                Text(stringResource(R.string.leak_limits_for, r.name), color = KT.TextPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                // The t12, t6 and t3 thresholds are shown in kg with two decimals.
                LabeledValue(stringResource(R.string.leak_limit_12), Num.format(r.t12, 2) + " kg")
                LabeledValue(stringResource(R.string.leak_limit_6),  Num.format(r.t6, 2) + " kg")
                LabeledValue(stringResource(R.string.leak_limit_3),  Num.format(r.t3, 2) + " kg")
                Text(stringResource(R.string.leak_disclaimer), color = KT.TextSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Capture remember-derived objects for the SaveButton lambda.
        // Disable the button when there is no interval.
        val canSave = result?.intervalMonths != null
        // The lambda is rebuilt when the result, refrigerant or strings change. The fill text is
        // read from its state object at click time, so the note records the current text even if
        // only its formatting changed.
        val save = remember(result, r, histTitle, unitMonths) {
            {
                // This repeats the canSave condition and lets the compiler smart-cast
                // intervalMonths. The entry stores the interval as its value, months as its unit,
                // and the refrigerant name plus the raw fill text as its note.
                if (result?.intervalMonths != null && r != null)
                    HistoryStore.add("leakcheck", histTitle, result.intervalMonths.toString(), unitMonths,
                        r.name + " · " + fillMassState.value + " kg")
            }
        }
        SaveButton(canSave, tint, save)
    }
}

/** F-gas refrigerant chips, the fill mass in kg and the switches for hermetic and LES. */
@Composable
private fun LeakCheckInputs(
    repo: FGasRepository,
    tint: Color,
    refrigerantState: MutableState<FGasRefrigerant?>,
    fillMassState: MutableState<String>,
    hermeticState: MutableState<Boolean>,
    hasLESState: MutableState<Boolean>,
) {
    // The chips scroll horizontally so that every repository entry fits in one row. A chip counts
    // as selected by equality with the current state.
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
        repo.all.forEach { item ->
            FilterChip(selected = item == refrigerantState.value, onClick = { refrigerantState.value = item },
                label = { Text(item.name) })
        }
    }
    // Every keystroke is written unfiltered into the shared text state. Parsing happens in the
    // caller.
    NumericField(stringResource(R.string.field_fill_mass), fillMassState.value, { fillMassState.value = it }, "kg")
    // Each label resource is paired with its state, and the loop builds one identical switch row
    // per pair.
    listOf(R.string.leak_hermetic to hermeticState, R.string.leak_les to hasLESState).forEach { (label, state) ->
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight pushes the switch to the end of the row.
            Text(stringResource(label), Modifier.weight(1f), color = KT.TextPrimary, style = MaterialTheme.typography.bodyMedium)
            Switch(state.value, { state.value = it }, colors = SwitchDefaults.colors(checkedTrackColor = tint))
        }
    }
}
