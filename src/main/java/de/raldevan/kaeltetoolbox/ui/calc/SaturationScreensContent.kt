/*
 * Supplies three calculator bodies as composable lambdas that take a ColumnScope receiver and a
 * RefrigerantRepository argument. The capacity and mass-flow entries forward to other screen
 * objects. The compressor entry is self-contained: it keeps the refrigerant choice and three text
 * inputs in remembered state, parses them with Num.parse, and reads suction density on the dew
 * line. It then passes mass flow, density and efficiency to CompressorFlowCalculator. The result
 * fills the swept-volume card and enables the save button, which writes the formatted value to
 * HistoryStore.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Air
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CompressorFlowCalculator
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.FormulaBlock
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.RefrigerantPicker
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.components.SaveButton
import de.raldevan.kaeltetoolbox.ui.theme.KT

object SaturationScreensContent {

    /**
     * with makes the object the dispatch receiver, so its member extension invoke can be called on
     * this lambda's ColumnScope.
     */
    internal val capacity: @Composable (ColumnScope.(RefrigerantRepository) -> Unit) =
        { repo -> with(CapacityScreenContent) { invoke(repo) } }

    /**
     * Same forwarding as capacity, but to MassFlowScreenContent.
     */
    internal val massFlow: @Composable (ColumnScope.(RefrigerantRepository) -> Unit) =
        { repo -> with(MassFlowScreenContent) { invoke(repo) } }

    /**
     * The refrigerant starts as R134a, or as the repository's first refrigerant if that name is
     * missing, and is null when the repository is empty; the text fields start at 0.05, -10.0 and
     * 85.
     */
    internal val compressor: @Composable (ColumnScope.(RefrigerantRepository) -> Unit) =
        { repo ->
            val tint = KT.tint("compressor")
            val sweptTitle = stringResource(R.string.result_swept_volume_flow)
            var refrigerant by remember { mutableStateOf(repo.refrigerant("R134a") ?: repo.refrigerants.firstOrNull()) }
            var mdot by remember { mutableStateOf("0.05") }
            var evap by remember { mutableStateOf("-10.0") }
            var eta by remember { mutableStateOf("85") }

            val rEff = refrigerant
            val mDotDouble = Num.parse(mdot)
            val evapD = Num.parse(evap)
            val etaD = Num.parse(eta)

            val rho = if (rEff != null && evapD != null) repo.density(rEff, evapD, SaturationLine.DEW) else null
            val result = if (mDotDouble != null && rho != null && etaD != null) {
                // Efficiency is typed as a percentage and scaled to a fraction, so 85 becomes
                // 0.85. If any input fails to parse or no density is found, result stays null, the
                // card shows an en-dash and saving is disabled.
                CompressorFlowCalculator.compute(mDotDouble, rho, volumetricEfficiency = etaD / 100.0)
            } else null

            KTCard {
                // Suction gas density is read on the dew line at the entered evaporating temperature,
                // which matches this saturated-vapour label.
                Text(stringResource(R.string.leg_sat_temp_dew), color = KT.TextSecondary)
                RefrigerantPicker(repo.refrigerants, refrigerant, onSelect = { refrigerant = it })
                NumericField(stringResource(R.string.field_massflow), mdot, onValueChange = { mdot = it })
                NumericField(stringResource(R.string.field_evap_temp_t0), evap, onValueChange = { evap = it })
                NumericField(stringResource(R.string.field_volumetric_eff_lambda), eta, onValueChange = { eta = it })
            }

            val sweptVolFlowStr = result?.let { Num.format(it.sweptVolumeFlow, 2) } ?: "–" // en-dash
            ResultCard(sweptTitle, sweptVolFlowStr, "m\u00b3/h", tint, Icons.Filled.Air)

            KTCard {
                // Only the density label is shown here; rho itself is not printed.
                Text(stringResource(R.string.leg_suction_gas_density_kgm3), color = KT.TextSecondary)
            }

            FormulaBlock("V\u0307_h = (\u1e41 / \u03c1) / \u03bb",
                listOf("\u1e41" to stringResource(R.string.leg_massflow_kgs),
                    "\u03c1" to stringResource(R.string.leg_suction_gas_density_kgm3),
                    "\u03bb" to stringResource(R.string.leg_volumetric_efficiency)))

            SaveButton(enabled = result != null, tint = tint, onSave = {
                if (result != null && rEff != null) {
                    // The stored value uses the same two-decimal formatting as the result card,
                    // under the key compressor, tagged with the refrigerant's display name.
                    HistoryStore.add(
                        "compressor", sweptTitle,
                        Num.format(result.sweptVolumeFlow, 2), "m\u00b3/h",
                        rEff.displayName,
                    )
                }
            })
        }
}
