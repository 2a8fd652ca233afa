package de.raldevan.kaeltetoolbox.core.calc

object MassFlowCalculator {

    /** Aus Nutzkälteleistung und spezifischer Kälteleistung den Massenstrom berechnen. */
    fun massFlow(capacityKW: Double, specificCapacity: Double): Double? {
        // Zero or negative specific capacity would divide by zero or flip the sign.
        if (specificCapacity <= 0.0) return null
        return capacityKW / specificCapacity
    }
}
