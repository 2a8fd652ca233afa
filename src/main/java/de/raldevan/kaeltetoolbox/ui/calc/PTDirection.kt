/*
 * The two calculation directions of the P/T calculator, each carrying its title string resource.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.annotation.StringRes
import de.raldevan.kaeltetoolbox.R

/** Die beiden Rechenrichtungen des P/T-Rechners. */
enum class PTDirection(@StringRes val titleRes: Int) {
    PRESSURE_TO_TEMP(R.string.tool_pt_title),
    TEMP_TO_PRESSURE(R.string.pt_dir_temp_to_pressure),
}
