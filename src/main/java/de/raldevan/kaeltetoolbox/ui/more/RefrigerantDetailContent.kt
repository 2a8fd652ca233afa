/*
 * Renders a refrigerant's master data as label/value rows inside a column. The caller supplies the
 * boiling point, which may be null, and an already formatted data-range text, while every other
 * row is read from the refrigerant itself.
 */
package de.raldevan.kaeltetoolbox.ui.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue
import de.raldevan.kaeltetoolbox.ui.components.Num

/** Detailkarte eines Kältemittels (Stammdaten). */
@Composable
fun ColumnScope.RefrigerantDetailContent(
    fluid: Refrigerant,
    boiling: Double?,
    range: String,
) {
    // The same hasGlide flag drives both this type row and the yes/no glide row below, so the two
    // always agree.
    LabeledValue(
        stringResource(R.string.detail_type),
        stringResource(
            if (fluid.hasGlide) R.string.detail_mixture_zeotropic else R.string.refrigerant_pure,
        ),
    )
    LabeledValue(stringResource(R.string.detail_gwp_ar5), "${fluid.gwp}")
    LabeledValue(
        stringResource(R.string.detail_temp_glide),
        stringResource(if (fluid.hasGlide) R.string.yes else R.string.no),
    )
    // Critical temperature and pressure are both formatted by Num.format with one decimal place.
    LabeledValue(
        stringResource(R.string.detail_critical_temp),
        "${Num.format(fluid.critical.temperatureC, 1)} °C",
    )
    LabeledValue(
        stringResource(R.string.detail_critical_pressure),
        "${Num.format(fluid.critical.pressureBar, 1)} bar",
    )
    // A null boiling point shows a dash instead of a temperature.
    LabeledValue(
        stringResource(R.string.detail_boiling_point),
        boiling?.let { "${Num.format(it, 1)} °C" } ?: "–",
    )
    // The range text is shown exactly as passed in.
    LabeledValue(stringResource(R.string.detail_data_range), range)
}
