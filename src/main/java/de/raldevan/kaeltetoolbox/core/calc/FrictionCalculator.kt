package de.raldevan.kaeltetoolbox.core.calc

import kotlin.math.PI
import kotlin.math.log10
import kotlin.math.pow

object FrictionCalculator {

    /**
     * @param massFlow       Massenstrom [kg/s]
     * @param diameterMM     Innendurchmesser [mm]
     * @param lengthM        Rohrlänge [m]
     * @param roughnessMM    absolute Rauheit k [mm]
     * @param density        Dichte ρ [kg/m³]
     * @param viscosity      dynamische Viskosität η [Pa·s]
     */
    fun compute(
        massFlow: Double,
        diameterMM: Double,
        lengthM: Double,
        roughnessMM: Double,
        density: Double,
        viscosity: Double
    ): FrictionResult? {
        val d = diameterMM / 1000.0
        val k = roughnessMM / 1000.0
        // Inputs come in millimetres; every later formula works in metres and SI units.
        if (d <= 0.0 || density <= 0.0 || viscosity <= 0.0 || massFlow <= 0.0) return null

        val area = PI * d * d / 4.0
        // Example: 0.1 kg/s at 1000 kg/m³ in a 10 mm bore gives an area of 7.85e-5 m² and about
        // 1.27 m/s.
        val velocity = massFlow / (density * area)
        val re = density * velocity * d / viscosity
        if (re <= 0.0) return null

        // laminar: 64/Re, turbulent: Swamee-Jain-Näherung
        val lambda: Double
        if (re < 2300.0) {
            lambda = 64.0 / re
        } else {
            val inner = k / (3.7 * d) + 5.74 / re.pow(0.9)
            val denom = log10(inner)
            lambda = 0.25 / (denom * denom)
        }
        val dynamicPressure = density * velocity * velocity / 2.0
        // Darcy-Weisbach: the drop in Pa grows linearly with length and falls with diameter.
        val dp = lengthM / d * lambda * dynamicPressure

        return FrictionResult(dp, velocity, re, lambda)
    }
}
