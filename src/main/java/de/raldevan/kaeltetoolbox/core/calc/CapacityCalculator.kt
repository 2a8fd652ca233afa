package de.raldevan.kaeltetoolbox.core.calc

/**
 * Kälteleistung:  qo = h1 − h4 (Enthalpie-Differenz Verdampferaustritt − Eintritt)
 * Gesamtleistung: Q0 = Ṁ · qo
 */
object CapacityCalculator {

    /** qo = h1 − h4 */
    fun specificCapacity(h1: Double, h4: Double): Double = h1 - h4

    /** Q0 = m · (h1 − h4) */
    fun capacity(massFlow: Double, h1: Double, h4: Double): Double =
        massFlow * specificCapacity(h1, h4)
}
