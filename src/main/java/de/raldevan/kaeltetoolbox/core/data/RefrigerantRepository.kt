package de.raldevan.kaeltetoolbox.core.data

import android.content.Context
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import kotlinx.serialization.json.Json

/**
 * Datenhaltung und -zugriff der Kältemittel-Stoffwerte: Sättigungstafel,
 * Isobaren der überhitzten Dampfphase (optional) und Transportgrößen.
 * Werte liegen als `refrigerants.json` in den Assets bereit und werden
 * beim ersten Zugriff decodiert.
 */
class RefrigerantRepository private constructor(
    val refrigerants: List<Refrigerant>,
    val atmosphericPressureBar: Double,
    val dataVersion: Int,
    val generatedWith: String,
) {
    /**
     * With duplicate IDs, the last entry in the list wins.
     */
    private val byID: Map<String, Refrigerant> = refrigerants.associateBy { it.id }

    /** Gibt das Kältemittel zur ID zurück; `null` für unbekannte IDs. */
    fun refrigerant(id: String): Refrigerant? = byID[id]

    /** Sättigungstemperatur zum absoluten Druck (Sättigungstafel). */
    fun saturationTemperature(
        refrigerant: Refrigerant,
        pressureAbsBar: Double,
        line: SaturationLine,
    ): Double? {
        val rows = refrigerant.saturation
        return Interpolation.linear(
            rows.map { if (line == SaturationLine.BUBBLE) it.pBubble else it.pDew },
            rows.map { it.t },
            pressureAbsBar,
        )
    }

    /** Absoluter Sättigungsdruck bei Temperatur `temperatureC`. */
    fun saturationPressure(
        refrigerant: Refrigerant,
        temperatureC: Double,
        line: SaturationLine,
    ): Double? {
        val rows = refrigerant.saturation
        return Interpolation.linear(
            rows.map { it.t },
            rows.map { if (line == SaturationLine.BUBBLE) it.pBubble else it.pDew },
            temperatureC,
        )
    }

    /** (Temperatur, absoluter Druck) über den Sättigungstafel-Stützstellen für die Kennlinie. */
    fun saturationCurve(refrigerant: Refrigerant, line: SaturationLine): List<Pair<Double, Double>> =
        refrigerant.saturation.map { row ->
            row.t to if (line == SaturationLine.BUBBLE) row.pBubble else row.pDew
        }

    /** Dichte auf der Siede- oder Taulinie bei Temperatur `temperatureC`. */
    fun density(refrigerant: Refrigerant, temperatureC: Double, line: SaturationLine): Double? =
        interpolateByTemperature(refrigerant, temperatureC) { if (line == SaturationLine.BUBBLE) it.rhoL else it.rhoV }

    /** Dynamische Viskosität auf der Siede- oder Taulinie bei `temperatureC`. */
    fun viscosity(refrigerant: Refrigerant, temperatureC: Double, line: SaturationLine): Double? =
        interpolateByTemperature(refrigerant, temperatureC) { if (line == SaturationLine.BUBBLE) it.muL else it.muV }

    /** Spezifische Enthalpie auf der Siede- oder Taulinie bei `temperatureC`. */
    fun enthalpy(refrigerant: Refrigerant, temperatureC: Double, line: SaturationLine): Double? =
        interpolateByTemperature(refrigerant, temperatureC) { if (line == SaturationLine.BUBBLE) it.hL else it.hV }

    /** Spezifische Entropie auf der Siede- oder Taulinie bei `temperatureC`. */
    fun entropy(refrigerant: Refrigerant, temperatureC: Double, line: SaturationLine): Double? =
        interpolateByTemperature(refrigerant, temperatureC) { if (line == SaturationLine.BUBBLE) it.sL else it.sV }

    /** (h, s) im überhitzten Zustand – bivariat über Druck und Temperatur. */
    fun superheatedState(
        refrigerant: Refrigerant,
        pressureAbsBar: Double,
        temperatureC: Double,
    ): Pair<Double, Double>? {
        val h = interpolateOverIsobars(refrigerant, pressureAbsBar) { iso ->
            Interpolation.linearClamped(iso.points.map { it.t }, iso.points.map { it.h }, temperatureC)
        } ?: return null
        // If h or s is missing on either bracketing isobar, the whole state is null.
        val s = interpolateOverIsobars(refrigerant, pressureAbsBar) { iso ->
            Interpolation.linearClamped(iso.points.map { it.t }, iso.points.map { it.s }, temperatureC)
        } ?: return null
        return h to s
    }

    /** h(p, s) isentrop über die Druckdimension interpoliert. */
    fun isentropicEnthalpy(
        refrigerant: Refrigerant,
        pressureAbsBar: Double,
        entropy: Double,
    ): Double? = interpolateOverIsobars(refrigerant, pressureAbsBar) { iso ->
        Interpolation.linearClamped(iso.points.map { it.s }, iso.points.map { it.h }, entropy)
    }

    /** Lineare Druckinterpolation zwischen den zwei benachbarten Isobaren; liefert `null`, wenn ein Randwert leer ist. */
    private fun interpolateOverIsobars(
        refrigerant: Refrigerant,
        p: Double,
        perIsobar: (SuperheatedIsobar) -> Double?,
    ): Double? {
        val isobars = refrigerant.superheated ?: return null
        // At least two isobars are needed to bracket a pressure.
        if (isobars.size < 2) return null
        val pressures = isobars.map { it.p }
        // Pressures outside the table are pinned to the first or last isobar, so no extrapolation
        // happens. coerceIn throws if the first pressure is above the last.
        val point = p.coerceIn(pressures.first(), pressures.last())
        var lo = 0
        var hi = pressures.size - 1
        while (hi - lo > 1) {
            val mid = (lo + hi) / 2
            // Binary search keeps pressures[lo] <= point <= pressures[hi] and assumes isobars
            // sorted by ascending pressure. Example: pressures [1, 2, 4, 8], point 3 gives lo = 1,
            // hi = 2, and the fraction below is (3 - 2) / 2 = 0.5.
            if (pressures[mid] <= point) lo = mid else hi = mid
        }
        val yLo = perIsobar(isobars[lo]) ?: return null
        val yHi = perIsobar(isobars[hi]) ?: return null
        val span = pressures[hi] - pressures[lo]
        // Two isobars at the same pressure would divide by zero, so the lower one's value is used.
        if (span <= 1e-9) return yLo
        val fraction = (point - pressures[lo]) / span
        return yLo + (yHi - yLo) * fraction
    }

    /** Lineare Interpolation über die Sättigungstafel; Zeilen ohne Wert werden übersprungen. */
    private fun interpolateByTemperature(
        refrigerant: Refrigerant,
        temperatureC: Double,
        selector: (SaturationRow) -> Double?,
    ): Double? {
        val pairs = refrigerant.saturation.mapNotNull { row -> selector(row)?.let { row.t to it } }
        return Interpolation.linear(pairs.map { it.first }, pairs.map { it.second }, temperatureC)
    }

    /**
     * Example: 2.0 bar gauge gives 3.01325 bar absolute with the default atmosphere.
     */
    fun gaugeToAbsolute(bar: Double): Double = atmosphericPressureBar + bar
    fun absoluteToGauge(bar: Double): Double = bar - atmosphericPressureBar

    companion object {
        @Volatile
        private var instance: RefrigerantRepository? = null
        /**
         * Extra fields in the asset are ignored instead of failing the decode.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /** Geteilte Instanz; beim Erstzugriff wird `refrigerants.json` gelesen. */
        fun get(context: Context): RefrigerantRepository {
            // Lock-free fast path; @Volatile makes an instance set by another thread visible here.
            instance?.let { return it }
            return synchronized(this) {
                // Checked again inside the lock so that concurrent first calls load the asset only
                // once.
                instance ?: load(context).also { instance = it }
            }
        }

        private fun load(context: Context): RefrigerantRepository {
            // Bei defekten Assets bleibt die App mit leerer Liste funktionsfähig.
            val bundle = try {
                val text = context.assets.open("refrigerants.json").bufferedReader().use { it.readText() }
                json.decodeFromString<RefrigerantBundle>(text)
            } catch (e: Exception) {
                // Any read or decode error falls back to the defaults below. The resulting
                // repository is cached, so a failed load is not retried for the life of the
                // process.
                null
            }
            return RefrigerantRepository(
                refrigerants = bundle?.refrigerants ?: emptyList(),
                atmosphericPressureBar = bundle?.atmosphericPressureBar ?: 1.01325,
                dataVersion = bundle?.version ?: 0,
                generatedWith = bundle?.generatedWith ?: "–",
            )
        }
    }
}
