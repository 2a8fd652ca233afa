/*
 * Shows the density, heat capacity, thermal conductivity and viscosity of a secondary fluid at a
 * chosen concentration and temperature. The fluid repository arrives through remembered state, and
 * a spinner is shown until it is non-null. Fluid, concentration and the temperature text are held
 * in remembered states. Each recomposition parses the temperature and queries the repository with
 * the chosen concentration. The result fills the property card, while the freeze point and
 * warnings come from the chosen concentration itself.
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
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.SecondaryFluidConcentration
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.rememberSecondaryFluidRepository
import de.raldevan.kaeltetoolbox.ui.theme.KT

import kotlin.math.abs

// Concentration whose mass fraction lies closest to the target
private fun nearest(c: List<SecondaryFluidConcentration>, target: Double): SecondaryFluidConcentration? =
    c.minByOrNull { abs(it.massFraction - target) }

@Composable
fun SecondaryFluidsScreen(onBack: () -> Unit) {
    val tint = KT.tint("secondaryfluids")
    val repoState = rememberSecondaryFluidRepository()

    CalcScaffold(stringResource(R.string.tool_secondaryfluids_title), onBack,
        subtitle = stringResource(R.string.tool_secondaryfluids_subtitle), toolId = "secondaryfluids") {
        // Returning from the scaffold content while the repository is null skips all selection
        // state, so the states below are first created once loading has finished.
        val repo = repoState.value ?: run {
            Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return@CalcScaffold
        }
        // remember has no keys, so the default fluid is picked only once. It is looked up by a
        // fixed name, falling back to the first listed fluid, or null if the list is empty.
        val fluid = remember { mutableStateOf(repo.fluid("Antifrogen N") ?: repo.all.firstOrNull()) }
        // Starts at the concentration closest to a 0.30 mass fraction. For example, with fractions
        // 0.25, 0.35 and 0.40, minByOrNull keeps the first minimum found, so 0.25 wins the tie.
        val conc = remember { mutableStateOf(fluid.value?.concentrations?.let { nearest(it, 0.30) }) }
        val temp = remember { mutableStateOf("-10") }
        KTCard {
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
                // Switching fluid keeps roughly the same strength by choosing the new fluid's
                // concentration nearest the previous mass fraction, or 0.30 if none was selected.
                repo.all.forEach { item ->
                    FilterChip(selected = item == fluid.value, onClick = {
                        fluid.value = item
                        conc.value = nearest(item.concentrations, conc.value?.massFraction ?: 0.30)
                    }, label = { Text(item.name) })
                }
            }
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
                // Chip labels show the mass fraction as a whole percent, so 0.3 becomes "30 %".
                fluid.value?.concentrations?.forEach { item ->
                    FilterChip(selected = item == conc.value, onClick = { conc.value = item },
                        label = { Text("${Num.format(item.massFraction * 100.0, 0)} %") })
                }
            }
            OutlinedTextField(temp.value, { temp.value = it }, Modifier.fillMaxWidth(), label = { Text("T (°C)") })
        }
        val f = fluid.value
        val c = conc.value
        // Unparseable text gives null, which leaves every property showing "–" without the
        // out-of-range note.
        val t = Num.parse(temp.value)
        // A null result here, while the temperature did parse, is what later triggers the
        // out-of-range message.
        val s = if (c != null && t != null) repo.state(c, t) else null

        KTCard(tint = tint) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(stringResource(R.string.sf_properties), style = MaterialTheme.typography.bodyMedium, color = KT.TextSecondary)
                Icon(Icons.Filled.WaterDrop, null, tint = tint)
            }
            LabeledValue(stringResource(R.string.sf_density_rho), s?.let { "${Num.format(it.rho, 1)} kg/m³" } ?: "–")
            // The value is divided by 1000 to match the kJ label, so 3600 is shown as 3.600.
            LabeledValue(stringResource(R.string.sf_heat_capacity_cp), s?.let { "${Num.format(it.cp / 1000.0, 3)} kJ/(kg·K)" } ?: "–")
            LabeledValue(stringResource(R.string.sf_thermal_conductivity_lambda), s?.let { "${Num.format(it.lambda, 4)} W/(m·K)" } ?: "–")
            // The value is multiplied by 1000 to match the mPa·s label, so 0.0045 is shown as
            // 4.500.
            LabeledValue(stringResource(R.string.sf_viscosity_mu), s?.let { "${Num.format(it.mu * 1000.0, 3)} mPa·s" } ?: "–")
        }
        // The freeze point comes from the concentration record, so it is shown even when the
        // temperature is invalid or out of range.
        if (f != null && c != null) {
            KTCard {
                LabeledValue(stringResource(R.string.sf_freeze_point), "${Num.format(c.freezePointC, 1)} °C")
                // This checks t != null so that an unparsed input does not produce a range
                // warning.
                if (s == null && t != null) Text(stringResource(R.string.sf_temp_out_of_range),
                    style = MaterialTheme.typography.bodyMedium, color = KT.tint("friction"), fontWeight = FontWeight.SemiBold)
                if (f.isApproximation) Text(stringResource(R.string.sf_generic_approx),
                    style = MaterialTheme.typography.bodySmall, color = KT.TextSecondary)
            }
        }
    }
}
