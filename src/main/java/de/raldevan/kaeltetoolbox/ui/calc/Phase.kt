/*
 * Pairs each selectable phase with its title string resource and the saturation line it reads
 * from: dew for suction gas, bubble for liquid.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.annotation.StringRes
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine

/** Welche Seite der Dampfdruckkurve gemeint ist. */
internal enum class Phase(@StringRes val titleRes: Int, val line: SaturationLine) {
    SUCTION_GAS(R.string.phase_suction_gas, SaturationLine.DEW),
    LIQUID(R.string.phase_liquid, SaturationLine.BUBBLE),
}
