/*
 * Holds the pressure drop in pascals, velocity, Reynolds number and friction factor.
 */
package de.raldevan.kaeltetoolbox.core.calc

data class FrictionResult(
    val pressureDropPa: Double,
    val velocity: Double,
    val reynolds: Double,
    val frictionFactor: Double
)
