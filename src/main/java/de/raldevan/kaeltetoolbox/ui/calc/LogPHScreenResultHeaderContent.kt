/*
 * Draws the header of the log p-h result area: a title naming the refrigerant, the
 * pressure-enthalpy chart for it and a caption below.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CycleResult
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.ui.theme.KT

/**
 * The result is nullable and goes straight to LogPHChart, so this header can render for a chosen
 * refrigerant before any cycle exists.
 */
internal class LogPHScreenResultHeaderContent(
    private val r: Refrigerant,
    private val result: CycleResult?,
) {

    @Composable
    fun ColumnScope.Content() {
        // The refrigerant's displayName fills the format argument of the logph_dome string.
        Text(
            stringResource(R.string.logph_dome, r.displayName),
            style = MaterialTheme.typography.titleSmall,
            color = KT.TextPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        LogPHChart(refrigerant = r, cycle = result)
        Text(
            stringResource(R.string.logph_states),
            style = MaterialTheme.typography.bodySmall,
            color = KT.TextSecondary,
        )
    }
}
