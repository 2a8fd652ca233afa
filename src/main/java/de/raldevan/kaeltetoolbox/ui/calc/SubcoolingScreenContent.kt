/*
 * Configures the shared SuperheatLike form for subcooling, with condensing pressure and actual
 * liquid temperature as inputs. The bubble line is passed as the saturation line, matching the
 * bubble-point legend entry for Tsätt. SubcoolingCalculator turns the temperatures into the
 * result, which is saved under the history key subcooling.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.calc.SubcoolingCalculator
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

internal object SubcoolingScreenContent {
    @Composable
    public fun ColumnScope.invoke(repo: RefrigerantRepository) {
        val pressureLabel = stringResource(R.string.field_cond_pressure)
        val actualTempLabel = stringResource(R.string.field_actual_liquid_temp)
        val line = SaturationLine.BUBBLE
        val toolTitle = stringResource(R.string.field_subcooling)
        val icon = Icons.Filled.AcUnit
        // remember keeps one lambda instance across recompositions; its arguments are ordered
        // actual temperature first, then saturation temperature.
        val calc = remember { { actual: Double, sat: Double -> SubcoolingCalculator.subcooling(actual, sat) } }

        // Defaults are 8.0 for pressure and 30.0 for liquid temperature, with R134a preselected.
        SuperheatLike(
            repo,
            "R134a",
            pressureLabel,
            "8.0",
            actualTempLabel,
            "30.0",
            line,
            "subcooling",
            toolTitle,
            icon,
            calc,
            "ΔTu = Tsätt − Tflüssig",
            listOf("Tsätt" to stringResource(R.string.leg_sat_temp_bubble), "Tflüssig" to stringResource(R.string.field_actual_liquid_temp)),
        )
    }
}
