/*
 * Returns the inspection interval in months and whether a leak detection system is required. It
 * finds these by comparing the fill mass against the refrigerant's thresholds t12, t6 and t3, and
 * it also reports fill mass times gwp divided by 1000.
 */
package de.raldevan.kaeltetoolbox.core.calc

import de.raldevan.kaeltetoolbox.core.data.FGasRefrigerant

object LeakCheckCalculator {

    /**
     * @param hermeticallySealed verdoppelt die untere Schwelle der Prüfpflicht
     * @param hasLeakDetectionSystem verdoppelt das Prüfintervall
     */
    fun evaluate(
        refrigerant: FGasRefrigerant,
        fillMassKg: Double,
        hermeticallySealed: Boolean,
        hasLeakDetectionSystem: Boolean
    ): LeakCheckResult {
        // For example, 5 kg with a gwp of 2000 gives 10.0.
        val co2eq = fillMassKg * refrigerant.gwp / 1000.0
        val factor = if (hermeticallySealed) 2.0 else 1.0
        val t12 = refrigerant.t12 * factor
        val t6 = refrigerant.t6
        val t3 = refrigerant.t3

        val baseInterval: Int?
        val needLES: Boolean
        // Branches are checked top to bottom and the first match wins; only at or above t3 can a
        // leak detection system be required.
        when {
            fillMassKg < t12 -> { baseInterval = null; needLES = false }
            fillMassKg < t6  -> { baseInterval = 12; needLES = false }
            fillMassKg < t3  -> { baseInterval = 6; needLES = false }
            else             -> { baseInterval = 3; needLES = !hasLeakDetectionSystem }
        }
        // A null interval stays null, so below t12 there is no duty; otherwise, for example, 6
        // becomes 12 with a detection system.
        val interval = baseInterval?.times(if (hasLeakDetectionSystem) 2 else 1)
        return LeakCheckResult(interval, needLES, co2eq)
    }
}
