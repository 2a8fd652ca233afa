package de.raldevan.kaeltetoolbox.core.calc

/**
 * Ergebnis eines Kältekreisprozesses mit seinen Zustandspunkten.
 */
data class CycleResult(
    val suction: CyclePoint,        // Punkt 1:  Saugseite vor dem Verdichter
    val dischargeIdeal: CyclePoint, // Punkt 2s: ideale Verdichtung
    val discharge: CyclePoint,      // Punkt 2:  reale Verdichtung
    val liquid: CyclePoint,         // Punkt 3:  Flüssigkeit nach dem Verflüssiger
    val expansion: CyclePoint,      // Punkt 4:  nach der Expansion
) {
    /** Nutzkälteleistung je kg Kältemittel. */
    val refrigeratingEffect: Double get() = suction.h - expansion.h

    /** Verdichterarbeit je kg Kältemittel. */
    val compressorWork: Double get() = discharge.h - suction.h

    /** Wärme an der Verflüssigung je kg Kältemittel. */
    val heatRejection: Double get() = discharge.h - liquid.h

    /** COP des Kühlbetriebs, null ohne positive Verdichterarbeit. */
    val cop: Double? get() = if (compressorWork > 0.0) refrigeratingEffect / compressorWork else null

    /** COP des Heizbetriebs (Wärmepumpe). */
    val copHeating: Double? get() = if (compressorWork > 0.0) heatRejection / compressorWork else null
}
