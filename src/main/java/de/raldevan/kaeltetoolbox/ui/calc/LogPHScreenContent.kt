/*
 * Renders the log p-h cycle calculator. The refrigerant and five text inputs live in remembered
 * state, and the inputs card edits them through their state holders. On each recomposition the
 * inputs are parsed, and the cycle is computed only when every value parses. The result feeds a
 * header card, a COP card and a values card.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CycleCalculator
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.theme.KT

@Composable
fun ColumnScope.LogPHScreenContent(repo: RefrigerantRepository) {
    // Accent colour for the COP result card.
    val tint = KT.tint("logph")
    val cycle = remember { CycleCalculator(repo) }
    // Falls back to the first listed refrigerant, and is null if the repository lists none, which
    // suppresses the header and the result.
    val refrigerantState = remember { mutableStateOf(repo.refrigerant("R134a") ?: repo.refrigerants.firstOrNull()) }
    val evapState = remember { mutableStateOf("-10.0") }
    val condState = remember { mutableStateOf("40.0") }
    val superheatState = remember { mutableStateOf("5.0") }
    val subcoolState = remember { mutableStateOf("2.0") }
    val efficiencyState = remember { mutableStateOf("70") }       // efficiency in percent
    val refrigerant by refrigerantState
    val evap by evapState
    val cond by condState
    val superheat by superheatState
    val subcool by subcoolState
    val efficiency by efficiencyState

    KTCard {
        // State holders, not values, are passed so the inputs card can write edits back and
        // trigger recomposition.
        with(LogPHScreenInputsContent(
            repo,
            refrigerantState,
            evapState,
            condState,
            superheatState,
            subcoolState,
            efficiencyState,
        )) { Content() }
    }

    val r = refrigerant
    val te = Num.parse(evap); val tc = Num.parse(cond)
    val sh = Num.parse(superheat); val sc = Num.parse(subcool)
    val eta = Num.parse(efficiency)
    // Any null parse or a missing refrigerant leaves result null and hides the values card.
    val result = if (r != null && te != null && tc != null && sh != null && sc != null && eta != null)
        // Efficiency is typed in percent, so 70 becomes 0.70.
        cycle.compute(r, te, tc, sh, sc, eta / 100.0)
    else null

    // The header appears whenever a refrigerant is set, even when result is null.
    if (r != null) KTCard { with(LogPHScreenResultHeaderContent(r, result)) { Content() } }

    ResultCard(
        stringResource(R.string.result_cop_cooling),
        result?.cop?.let { Num.format(it, 2) } ?: "–",
        "",
        tint, Icons.Filled.Speed,
    )

    result?.let { cr -> KTCard { with(LogPHScreenValuesContent(cr)) { Content() } } }
}
