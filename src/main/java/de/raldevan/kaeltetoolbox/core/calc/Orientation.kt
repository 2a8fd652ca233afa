/*
 * Lists compass orientations, each with a title resource and an insolation number; east and west
 * share the highest value and north has the lowest.
 */
package de.raldevan.kaeltetoolbox.core.calc

import androidx.annotation.StringRes
import de.raldevan.kaeltetoolbox.R

enum class Orientation(@StringRes val titleRes: Int, val insolation: Double) {
    NORTH(R.string.orient_north, 120.0),
    EAST(R.string.orient_east, 450.0),
    SOUTH(R.string.orient_south, 350.0),
    WEST(R.string.orient_west, 450.0),
    MIXED(R.string.orient_mixed, 300.0)
}
