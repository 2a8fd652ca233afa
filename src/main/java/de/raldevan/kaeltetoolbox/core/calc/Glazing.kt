/*
 * Lists three glazing types, each with a title resource and numbers g and u; single has the
 * highest of both, triple the lowest.
 */
package de.raldevan.kaeltetoolbox.core.calc

import androidx.annotation.StringRes
import de.raldevan.kaeltetoolbox.R

enum class Glazing(@StringRes val titleRes: Int, val g: Double, val u: Double) {
    SINGLE(R.string.glazing_single, 0.85, 5.0),
    DOUBLE(R.string.glazing_double, 0.65, 1.3),
    TRIPLE(R.string.glazing_triple, 0.50, 0.8)
}
