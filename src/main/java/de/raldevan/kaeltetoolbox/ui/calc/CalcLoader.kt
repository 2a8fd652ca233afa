/*
 * Provides the shared loading wrapper for calculator screens and the content of the
 * refrigerant-charge calculator. CalcLoader observes the repository from rememberRepository and
 * shows a spinner inside CalcScaffold while it is null. Once the repository is loaded, CalcLoader
 * passes it to the screen's content lambda. ChargeScreenContent keeps its inputs as remembered
 * text states and looks up liquid and vapour densities at the entered temperature. It passes those
 * densities, the volume and the fill fraction to ChargeCalculator, and the result drives the
 * result card, the liquid/vapour split and the save action.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.ChargeCalculator
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.rememberRepository
import de.raldevan.kaeltetoolbox.ui.theme.KT

@Composable
fun CalcLoader(
    title: String,
    subtitle: String,
    toolId: String,
    onBack: () -> Unit,
    content: @Composable ColumnScope.(RefrigerantRepository) -> Unit,
) {
    // The delegated read recomposes this screen when the repository changes from null to loaded.
    val repo by rememberRepository()
    CalcScaffold(title, onBack, subtitle, toolId) {
        // A delegated property cannot be smart-cast, so it is copied to a local before the null
        // check.
        val r = repo
        if (r == null) {
            // Repository still loading
            Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // Content is only ever invoked with a non-null repository, so screens need no loading
            // check of their own.
            content(r)
        }
    }
}

@Composable
fun ColumnScope.ChargeScreenContent(repo: RefrigerantRepository) {
    val color = KT.tint("charge")
    val histType = stringResource(R.string.history_charge)
    // Defaults to R410A, then to the first refrigerant, and to null if the repository lists none.
    val refState = remember { mutableStateOf(repo.refrigerant("R410A") ?: repo.refrigerants.firstOrNull()) }
    // The State objects are kept separately so ChargeInputsContent can write them, while these
    // delegates give plain reads here.
    var ref by refState
    val volumeState = remember { mutableStateOf("12.5") }
    var volume by volumeState
    val fillPercentState = remember { mutableStateOf("40") }
    var fillPercent by fillPercentState
    val refTempState = remember { mutableStateOf("5.0") }
    var refTemp by refTempState

    val temp = Num.parse(refTemp)
    // Both densities are taken at the same temperature: liquid from the bubble line and vapour
    // from the dew line. If either is null, no result is computed.
    val rhoL = if (ref != null && temp != null) repo.density(ref!!, temp, SaturationLine.BUBBLE) else null
    val rhoV = if (ref != null && temp != null) repo.density(ref!!, temp, SaturationLine.DEW) else null
    // Fill level is entered in percent, the calculator expects a fraction
    val result = if (Num.parse(volume) != null && Num.parse(fillPercent) != null && rhoL != null && rhoV != null) {
        // The non-null assertions hold because the condition above has just parsed the same
        // strings; with the defaults, 12.5 and 40 % become 12.5 and 0.4.
        ChargeCalculator.charge(Num.parse(volume)!!, Num.parse(fillPercent)!! / 100.0, rhoL, rhoV)
    } else null

    KTCard { ChargeInputsContent(repo, refState, volumeState, fillPercentState, refTempState)(this) }
    // Shows the total mass to two decimals in kg, or "–" while inputs are incomplete.
    ResultCard(stringResource(R.string.result_required_charge), result?.let { Num.format(it.totalMass, 2) } ?: "–", "kg", color, Icons.Filled.WaterDrop)
    result?.let { res ->
        KTCard {
            // The liquid and vapour parts are shown only when a result exists.
            LabeledValue(stringResource(R.string.val_of_which_liquid), "${Num.format(res.liquidMass, 2)} kg")
            LabeledValue(stringResource(R.string.val_of_which_vapor), "${Num.format(res.vaporMass, 2)} kg")
        }
    }
    // `ref` is copied to `r` for the smart cast. The entry stores the total mass in kg with the
    // refrigerant's display name as its detail.
    SaveButton(result != null, color, { val r = ref; if (result != null && r != null) HistoryStore.add("charge", histType, Num.format(result.totalMass, 2), "kg", r.displayName) })
}
