package de.raldevan.kaeltetoolbox.core.calc

/**
 * Kältemittel-Füllmenge eines Volumens.
 *
 * Modell: Das Volumen (Liter) wird in einen flüssigen und einen dampfförmigen Anteil
 * gesplittet. Der Flüssig-Anteil [fillFraction] wird auf 0 … 1 begrenzt; jeder
 * Anteil wird mit seiner Dichte multipliziert.
 */
object ChargeCalculator {

    fun charge(
        volumeLiters: Double,
        fillFraction: Double,
        rhoLiquid: Double,
        rhoVapor: Double
    ): ChargeResult {
        // Densities are per m³, so litres are converted first: 10 L becomes 0.01 m³.
        val volM3 = volumeLiters / 1000.0
        // Clamping keeps both shares non-negative and summing to the whole volume; a fraction of
        // 1.3 counts as 1.
        val liqFrac = fillFraction.coerceIn(0.0, 1.0)
        val liquidMass = volM3 * liqFrac * rhoLiquid
        val vaporMass = volM3 * (1.0 - liqFrac) * rhoVapor
        return ChargeResult(liquidMass = liquidMass, vaporMass = vaporMass)
    }
}
