/*
 * Subcooling is saturation temperature minus liquid temperature, for example 40 and 35 °C give 5
 * K.
 */
package de.raldevan.kaeltetoolbox.core.calc

object SubcoolingCalculator {
    val line = SaturationLine.BUBBLE

    fun subcooling(liquidTempC: Double, saturationTempC: Double): Double =
        saturationTempC - liquidTempC
}
