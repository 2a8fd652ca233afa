/*
 * Lists sun exposure levels with a title resource and a solar factor: shaded halves it, sunny
 * raises it to 1.3.
 */
package de.raldevan.kaeltetoolbox.core.calc

import androidx.annotation.StringRes
import de.raldevan.kaeltetoolbox.R

enum class SunLevel(@StringRes val titleRes: Int, val solarFactor: Double) {
    SHADED(R.string.sun_shaded, 0.5),
    NORMAL(R.string.sun_normal, 1.0),
    SUNNY(R.string.sun_sunny, 1.3)
}
