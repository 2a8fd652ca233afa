package de.raldevan.kaeltetoolbox.core.calc

import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

/** Berechnet die Kreisprozess-Punkte des Kompressions-Kreisprozesses aus den Thermodaten. */
class CycleCalculator(private val repo: RefrigerantRepository) {

    /**
     * Berechnet einen Kreisprozess.
     * @param evapTempC Verdampfungstemperatur
     * @param condTempC Verflüssigungstemperatur
     * @param superheatK Überhitzung am Kompressoreintritt über Dew (K)
     * @param subcoolK Unterkühlung nach Kondensator unter Bubble (K)
     * @param isentropicEfficiency η_is des Verdichters (0…1)
     */
    fun compute(
        refrigerant: Refrigerant,
        evapTempC: Double,
        condTempC: Double,
        superheatK: Double,
        subcoolK: Double,
        isentropicEfficiency: Double,
    ): CycleResult? {
        // Efficiency divides the compression lift, so zero must be rejected. Example: h1 400, h2s
        // 430, η 0.75 gives h2 = 440.
        if (isentropicEfficiency <= 0.0 || isentropicEfficiency > 1.0) return null
        // Without a lift from evaporating to condensing temperature there is no compression step.
        if (condTempC <= evapTempC) return null

        // Evaporating pressure comes from the dew line and condensing pressure from the bubble
        // line; any null lookup aborts the whole cycle.
        val pEvap = repo.saturationPressure(refrigerant, evapTempC, SaturationLine.DEW) ?: return null
        val pCond = repo.saturationPressure(refrigerant, condTempC, SaturationLine.BUBBLE) ?: return null

        // 1 Verdampferaustritt (Dew, optional überhitzt)
        val (h1, s1) = if (superheatK > 0) {
            repo.superheatedState(refrigerant, pEvap, evapTempC + superheatK) ?: return null
        } else {
            val h = repo.enthalpy(refrigerant, evapTempC, SaturationLine.DEW) ?: return null
            val s = repo.entropy(refrigerant, evapTempC, SaturationLine.DEW) ?: return null
            h to s
        }

        // 2s isentrope Verdichtung
        val h2s = repo.isentropicEnthalpy(refrigerant, pCond, s1) ?: return null

        // 2 realer Austritt über η_is
        val h2 = h1 + (h2s - h1) / isentropicEfficiency

        // 3 Verflüssiger-Austritt (unterkühlt) ≈ h bei condTemp - subcool (Bubble-Annäherung)
        val h3 = repo.enthalpy(refrigerant, condTempC - subcoolK, SaturationLine.BUBBLE) ?: return null

        // 4 Expansion -> vereinfacht isenthalp: h4 = h3
        val h4 = h3

        // Point order is 1, 2s, 2, 3, 4.
        return CycleResult(
            CyclePoint(h1, pEvap),
            CyclePoint(h2s, pCond),
            CyclePoint(h2, pCond),
            CyclePoint(h3, pCond),
            CyclePoint(h4, pEvap),
        )
    }

    /** Dampfglockenlinien (Siedelinie = Bubble-Kurve, Taulinie = Dew-Kurve) für das Diagramm. */
    fun saturationDome(refrigerant: Refrigerant): Pair<List<Pair<Double, Double>>, List<Pair<Double, Double>>> {
        // Liquid enthalpy pairs with bubble pressure, and vapour enthalpy pairs with dew pressure.
        val boiling = refrigerant.saturation.map { it.hL to it.pBubble }
        val dew = refrigerant.saturation.map { it.hV to it.pDew }
        return boiling to dew
    }
}
