/*
 * Holds the outcome of LeakCheckCalculator.evaluate, where a null interval means no inspection
 * duty.
 */
package de.raldevan.kaeltetoolbox.core.calc

data class LeakCheckResult(
    val intervalMonths: Int?,
    val requiresLeakDetectionSystem: Boolean,
    val co2EquivalentTonnes: Double
) {
    val hasInspectionDuty: Boolean get() = intervalMonths != null
}
