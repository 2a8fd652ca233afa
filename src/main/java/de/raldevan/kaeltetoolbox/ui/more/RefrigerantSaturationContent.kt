/*
 * Lists one refrigerant's saturation pressures at two fixed temperatures, -10 °C and 40 °C, under
 * a small heading in the secondary text colour. For each temperature the repository is asked for
 * both the bubble and the dew pressure. Fluids with glide show both values, and the others show
 * only the bubble value.
 */
package de.raldevan.kaeltetoolbox.ui.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.theme.KT

/** Sättigungsdrücke bei -10 °C und 40 °C; bei Gleit Siede- / Taulinie. */
@Composable
fun ColumnScope.RefrigerantSaturationContent(
    repository: RefrigerantRepository,
    fluid: Refrigerant,
) {
    Text(
        stringResource(R.string.detail_sat_pressure),
        color = KT.TextSecondary,
        style = MaterialTheme.typography.bodySmall,
    )
    listOf(-10.0, 40.0).forEach { t ->
        val bubble = repository.saturationPressure(fluid, t, SaturationLine.BUBBLE)
        val dew = repository.saturationPressure(fluid, t, SaturationLine.DEW)
        // If either lookup returns null the row shows a dash, even for a pure fluid that would
        // display only the bubble value.
        val value = if (bubble != null && dew != null) {
            // Values use two decimals, with the bubble pressure before the slash and the dew
            // pressure after it.
            if (fluid.hasGlide) "${Num.format(bubble, 2)} / ${Num.format(dew, 2)}"
            else Num.format(bubble, 2)
        } else "–"
        // The label is built inline rather than from a string resource, and toInt turns -10.0 into
        // -10.
        LabeledValue("bei ${t.toInt()} °C", value)
    }
}
