/*
 * Configures the shared SuperheatLike form for superheat, with suction pressure and actual suction
 * temperature as inputs, defaulting to 2.0 and 5.0. The dew line is passed as the saturation line,
 * matching the dew-point legend entry for Tsätt. SuperheatCalculator.superheat maps the actual and
 * saturation temperatures to the result, which is stored under the history key superheat.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Thermostat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.calc.SuperheatCalculator
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

internal object SuperheatScreenContent {
    @Composable
    public fun ColumnScope.invoke(repo: RefrigerantRepository) {
        val pressureLabel = stringResource(R.string.field_suction_pressure)
        val actualTempLabel = stringResource(R.string.field_actual_suction_temp)
        val line = SaturationLine.DEW
        val toolTitle = stringResource(R.string.tool_superheat_title)
        val icon = Icons.Filled.Thermostat
        // remember keeps the same lambda across recompositions; its arguments arrive as actual
        // temperature, then saturation temperature, the same order as in the subcooling screen.
        val calc = remember { { actual: Double, sat: Double -> SuperheatCalculator.superheat(actual, sat) } }

        // Arguments: repo, default refrigerant, pressure label, default pressure,
        // temperature label, default temperature, saturation line, history key, title, icon, calc, formula, legend
        SuperheatLike(
            repo,
            "R134a",
            pressureLabel,
            "2.0",
            actualTempLabel,
            "5.0",
            line,
            "superheat",
            toolTitle,
            icon,
            calc,
            "ΔTü = Tsaug − Tsätt",
            listOf("Tsaug" to stringResource(R.string.field_actual_suction_temp), "Tsätt" to stringResource(R.string.leg_sat_temp_dew)),
        )
    }
}
