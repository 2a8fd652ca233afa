package de.raldevan.kaeltetoolbox.core.calc

/** Zusammensetzung der Kältemittel-Ladung. */
data class ChargeResult(
    val liquidMass: Double,  // kg
    val vaporMass: Double    // kg
) {
    /**
     * Computed on each read, so it always equals the sum of the two stored masses.
     */
    val totalMass: Double get() = liquidMass + vaporMass
}
