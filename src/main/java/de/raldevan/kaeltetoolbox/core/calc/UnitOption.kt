/*
 * Maps values linearly to a base unit as value × factor + offset, and inverts that.
 */
package de.raldevan.kaeltetoolbox.core.calc

data class UnitOption(
    val id: String,
    val symbol: String,
    val factor: Double,
    val offset: Double = 0.0,
) {
    fun toBase(value: Double): Double = value * factor + offset
    fun fromBase(base: Double): Double = (base - offset) / factor
}
