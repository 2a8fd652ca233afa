/*
 * Shows the flow velocity (with m/s) and the Reynolds number (without a unit) from a friction
 * result, each in its own labeled row.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.FrictionResult
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num

internal class FrictionResultContent(private val result: FrictionResult?) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // If result is null, the ?: fallback puts a dash in this row and the next, instead of a
        // formatted number.
        LabeledValue(label = stringResource(R.string.formula_flow_velocity), value = result?.let { Num.format(it.velocity, 1) + " m/s" } ?: "–")
        LabeledValue(label = stringResource(R.string.formula_reynolds), value = result?.let { Num.format(it.reynolds, 0) } ?: "–")
    }
}
