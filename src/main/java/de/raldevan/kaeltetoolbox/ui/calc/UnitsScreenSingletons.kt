/*
 * Provides a unit-conversion screen as one composable lambda held in an object. Remembered state
 * holds the chosen dimension, the source and target units and the raw input text. The toggles and
 * the numeric field write into that state. Each recomposition parses the text, converts it through
 * the dimension and shows the result, or a dash when Num.parse yields null.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.UnitDimension
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.NumericField
import de.raldevan.kaeltetoolbox.ui.components.ResultCard
import de.raldevan.kaeltetoolbox.ui.components.SegmentedToggle
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.theme.KT

object UnitsScreenSingletons {
    /**
     * The starting target reads units[1], so the first dimension in UnitDimension.all needs at
     * least two units.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        val tint = KT.tint("units")
        var dim by remember { mutableStateOf(UnitDimension.all.first()) }
        var from by remember { mutableStateOf(dim.units[0]) }
        var to by remember { mutableStateOf(dim.units[1]) }
        var input by remember { mutableStateOf("1.0") }
        KTCard {
            // Switching the dimension resets both units; a dimension with a single unit uses it for both sides.
            SegmentedToggle(UnitDimension.all, dim, label = { stringResource(it.nameRes) },
                onSelect = { dim = it; from = it.units[0]; to = it.units.getOrElse(1) { _ -> it.units[0] } }, tint = tint)
            // Text stays unparsed in state, and the suffix follows the selected source unit.
            NumericField(stringResource(R.string.units_field_value), input, { input = it }, suffix = from.symbol)
            SegmentedToggle(dim.units, from, label = { it.symbol }, onSelect = { from = it }, tint = tint)
            // Source and target are picked independently from the same list, so both may name one
            // unit.
            SegmentedToggle(dim.units, to, label = { it.symbol }, onSelect = { to = it }, tint = tint)
        }
        val v = Num.parse(input)
        val result = v?.let { dim.convert(it, from, to) }
        ResultCard(stringResource(R.string.units_result), result?.let { Num.format(it, 4) } ?: "–", unit = to.symbol, tint = tint, icon = Icons.Filled.SwapHoriz)
    }
}
