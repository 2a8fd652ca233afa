/*
 * Shows the suction volume flow from a precomputed CompressorFlowResult in m³/h, or a dash when
 * the result is null; nothing is calculated here.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CompressorFlowResult
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num

private class CompressorVolumeFlowContent(
    private val result: CompressorFlowResult?,
) {
    @Composable
    fun ColumnScope.Content() {
        // Only suctionVolumeFlow is read from the result.
        LabeledValue(
            stringResource(R.string.val_suction_volume_flow),
            result?.let { "${Num.format(it.suctionVolumeFlow, 2)} m³/h" } ?: "–",
        )
    }
}
