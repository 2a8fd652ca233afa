package de.raldevan.kaeltetoolbox.core.calc

import de.raldevan.kaeltetoolbox.R
import kotlin.math.sqrt

/**
 * Vereinfachte Kühllast-Berechnung.
 *
 * Modell (eine Zone):
 *   Q̇_gesamt = Q̇_Wände + Q̇_Dach + Q̇_Fenster_trans + Q̇_Fenster_sol
 *               + Q̇_Personen + Q̇_Beleuchtung + Q̇_Geräte + Q̇_Lüftung
 *
 * Konstanten:
 *   Wärmeäquivalent Person:  120 W
 *   Solareinstrahlung:       in `orientation.insolation` (W/m²)
 *   Luft-Wärmekapazität:    0.34 Wh/(m³·K) — wird als V·n·ΔT verrechnet
 *
 * Sicherheitsfaktor: 1.15.
 */
object CoolingLoadCalculator {

    fun compute(input: CoolingLoadInput): CoolingLoadResult? {
        // Area and height must be positive, since wall width and room volume depend on both.
        if (input.areaM2 <= 0.0 || input.ceilingHeightM <= 0.0) return null

        // A target above the outdoor temperature gives zero, not negative, transmission and
        // ventilation loads.
        val dT = (input.outdoorTempC - input.targetTempC).coerceAtLeast(0.0)

        // 1) Außenwand-Transmission (Wand-Anteil): für jede Außenwand
        //    Breite = √A (quadratischer Grundriss), abzüglich Fensterfläche.
        val wallWidth = sqrt(input.areaM2)
        val grossWallArea = input.exteriorWalls * wallWidth * input.ceilingHeightM
        // Window area larger than the walls zeroes the wall term instead of making it negative.
        val netWallArea = (grossWallArea - input.windowAreaM2).coerceAtLeast(0.0)
        val qWalls = input.insulation.wallU * netWallArea * dT

        // 2) Dach/Decke — nur wenn `roofAbove = true`
        val qRoof = if (input.roofAbove) input.insulation.roofU * input.areaM2 * dT else 0.0

        // 3) Fenster: Transmission und solarer Eintrag
        val qWinTrans = input.glazing.u * input.windowAreaM2 * dT
        // Einstrahlung: expliziter Wert oder aus Ausrichtung, Sonnenfaktor und Skalierung
        val insolation = input.solarInsolationOverride
            ?: (input.orientation.insolation * input.sun.solarFactor * input.solarScale)
        val qWinSolar = input.windowAreaM2 * input.glazing.g * insolation

        // 4) Personen (120 W je Person)
        val qPersons = input.persons * 120.0

        // 5) Interne Lasten: Nutzungs-Default + manueller Zuschlag
        val qLighting = input.areaM2 * input.roomKind.lightingWperM2
        // A negative manual equipment surcharge is ignored, not subtracted.
        val qEquipment = (input.areaM2 * input.roomKind.equipmentWperM2) + input.equipmentW.coerceAtLeast(0.0)
        val qInternal = qLighting + qEquipment

        // 6) Lüftung: Raumvolumen · Luftwechsel · ΔT
        val roomVolume = input.areaM2 * input.ceilingHeightM
        // E.g. 20 m² × 2.5 m = 50 m³, n 0.5, ΔT 8 K: 0.34·50·0.5·8 = 68 W.
        val qVentilation = 0.34 * roomVolume * input.airChange * dT

        // The roof load is reported together with the walls as one component.
        val components = listOf(
            CoolingLoadComponent("walls", R.string.comp_walls_roof, qWalls + qRoof),
            CoolingLoadComponent("windows", R.string.comp_windows, qWinTrans + qWinSolar),
            CoolingLoadComponent("persons", R.string.comp_persons, qPersons),
            CoolingLoadComponent("internal", R.string.comp_internal, qInternal),
            CoolingLoadComponent("ventilation", R.string.comp_ventilation, qVentilation)
        )

        // Component watts here exclude the 1.15 safety factor, which is passed to the result.
        return CoolingLoadResult(components, 1.15)
    }

    /** Standard-Anlagengrößen (kW Kühlleistung) für die Geräte-Empfehlung. */
    val deviceSizes: List<Double> =
        listOf(2.0, 2.5, 3.5, 5.0, 7.0, 10.0, 14.0, 18.0, 25.0)

    /**
     * Returns the smallest standard size covering kw; above 25 kW it still returns 25.
     */
    fun suggestedDevice(kw: Double): Double =
        deviceSizes.firstOrNull { it >= kw } ?: deviceSizes.last()
}
