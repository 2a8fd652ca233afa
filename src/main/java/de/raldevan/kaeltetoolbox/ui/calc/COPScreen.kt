/*
 * Shows the COP calculator for a refrigeration cycle. COPScreen hands its title, subtitle and tool
 * id "cop" to CalcLoader, which calls the field block only once a repository is available. The
 * field block keeps the raw input texts in remembered states and parses them again on every
 * recomposition. CycleCalculator runs only when a refrigerant is chosen and all five numbers
 * parse. The COP card, the per-kg details and the save button all read that single result.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CycleCalculator
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.theme.KT

@Composable
fun COPScreen(onBack: () -> Unit) = CalcLoader(
    stringResource(R.string.tool_cop_title),
    stringResource(R.string.tool_cop_subtitle),
    "cop",
    onBack,
) {
    // `it` is the loaded, non-null repository supplied by CalcLoader.
    CopFields(it)
}

/**
 * Inputs ([COPInputsContent]), the COP and the values per kg ([COPResultContent]),
 * computed like the log p-h screen; saving stores the COP.
 */
@Composable
private fun ColumnScope.CopFields(repo: RefrigerantRepository) {
    val tint = KT.tint("cop")
    // The calculator is built once from the first repository passed in and is reused across
    // recompositions.
    val cycle = remember { CycleCalculator(repo) }
    // Falls back to the first listed refrigerant if R134a is absent, and to null if the list is
    // empty; null keeps the result empty.
    val refrigerant = remember { mutableStateOf(repo.refrigerant("R134a") ?: repo.refrigerants.firstOrNull()) }
    val evap = remember { mutableStateOf("-10.0") }
    val cond = remember { mutableStateOf("40.0") }
    val superheat = remember { mutableStateOf("5.0") }
    val subcool = remember { mutableStateOf("2.0") }
    val efficiency = remember { mutableStateOf("70") }       // efficiency in percent

    // Called as members: the compiled classes do not bridge the erased composable lambda type.
    KTCard { COPInputsContent(repo, refrigerant, evap, cond, superheat, subcool, efficiency).invoke(this) }

    val r = refrigerant.value
    val te = Num.parse(evap.value); val tc = Num.parse(cond.value)
    val sh = Num.parse(superheat.value); val sc = Num.parse(subcool.value)
    val eta = Num.parse(efficiency.value)
    // Any unparsable field makes the result null, so the card shows "–" and saving is disabled.
    val result = if (r != null && te != null && tc != null && sh != null && sc != null && eta != null)
        // The percent input becomes a fraction here, so the default 70 is passed as 0.7.
        cycle.compute(r, te, tc, sh, sc, eta / 100.0)
    else null
    val cop = result?.cop

    ResultCard(stringResource(R.string.result_cop_cooling), cop?.let { Num.format(it, 2) } ?: "–", "", tint, Icons.Filled.Speed)
    result?.let { KTCard { COPResultContent(it).invoke(this) } }
    val histTitle = stringResource(R.string.history_cop)
    SaveButton(cop != null, tint) {
        if (cop != null && r != null) {
            // The summary uses the raw input texts, so the defaults give "<displayName> · -10.0 /
            // 40.0 °C".
            HistoryStore.add("cop", histTitle, Num.format(cop, 2), "", "${r.displayName} · ${evap.value} / ${cond.value} °C")
        }
    }
}
