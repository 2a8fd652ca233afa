/*
 * Sums the component watts into a base load, then derives the safety-factored total, a fixed 1.1
 * to 1.2 range, BTU per hour and a suggested device size.
 */
package de.raldevan.kaeltetoolbox.core.calc

data class CoolingLoadResult(
    val components: List<CoolingLoadComponent>,
    val safetyFactor: Double,
) {
    val baseWatts: Double get() = components.sumOf { it.watts }
    val totalWatts: Double get() = baseWatts * safetyFactor
    val totalKW: Double get() = totalWatts / 1000.0
    /**
     * The range ignores safetyFactor; for example, a 2000 W base gives 2.2 kW low and 2.4 kW high.
     */
    val lowKW: Double get() = baseWatts * 1.1 / 1000.0
    val highKW: Double get() = baseWatts * 1.2 / 1000.0
    val btuPerHour: Double get() = totalWatts * 3.412142
    val suggestedDeviceKW: Double get() = CoolingLoadCalculator.suggestedDevice(totalKW)
}
