/*
 * Lists two insulation standards, each giving one U-value for walls and another for roofs.
 */
package de.raldevan.kaeltetoolbox.core.calc

import de.raldevan.kaeltetoolbox.R

enum class WallInsulation(val titleRes: Int, val wallU: Double, val roofU: Double) {
    OLD_BUILDING(R.string.insulation_old, 1.20, 0.60),
    NEW_BUILDING(R.string.insulation_new, 0.25, 0.20),
}
