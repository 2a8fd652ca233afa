package de.raldevan.kaeltetoolbox.core.calc

/**
 * Saugvolumenstrom der Verdichter-Stufe.
 *
 *   V̇sauggas = Ṁ / ρ₁            (Sauggas-Volumenstrom)
 *   V̇h       = V̇sauggas / λ       (durchbewegtes Hubraum-Volumen)
 *
 * λ muss im Bereich (0, 1] liegen, sonst ist das Ergebnis null.
 */
object CompressorFlowCalculator {

    fun compute(
        massFlow: Double,
        suctionDensity: Double,
        volumetricEfficiency: Double
    ): CompressorFlowResult? {
        // Zero or negative inputs return null instead of dividing by zero or giving negative
        // flows.
        if (massFlow <= 0.0 || suctionDensity <= 0.0) return null
        if (volumetricEfficiency <= 0.0 || volumetricEfficiency > 1.0) return null
        val suction = massFlow / suctionDensity       // m³/s
        val suctionPerHour = suction * 3600.0          // m³/h
        // Because λ is at most 1, swept flow is never below suction flow; e.g. 0.1 kg/s, ρ 10
        // kg/m³, λ 0.8 gives 36 m³/h suction and 45 m³/h swept.
        val swept = suctionPerHour / volumetricEfficiency     // m³/h
        return CompressorFlowResult(
            suctionVolumeFlow = suctionPerHour,
            sweptVolumeFlow = swept
        )
    }
}
