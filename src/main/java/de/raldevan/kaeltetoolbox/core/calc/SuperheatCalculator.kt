/*
 * Superheat is suction temperature minus dew-line saturation temperature, for example 10 and 4 °C
 * give 6 K.
 */
package de.raldevan.kaeltetoolbox.core.calc

object SuperheatCalculator {

    val line = SaturationLine.DEW

    fun superheat(suctionTempC: Double, saturationTempC: Double): Double =
        suctionTempC - saturationTempC
}
