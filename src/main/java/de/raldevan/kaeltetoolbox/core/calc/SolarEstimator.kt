package de.raldevan.kaeltetoolbox.core.calc

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sin

/**
 * Schätzt die Globalstrahlung (GHI) bei wolkenlosem Himmel zur Mittagszeit
 * und liefert daraus ein Skalierungsverhältnis bezogen auf den
 * Referenzstandort (Mitteleuropa-Sommer, 50° N, Tag 172).
 */
object SolarEstimator {

    fun clearSkyPeakGHI(latitudeDeg: Double, dayOfYear: Int): Double {
        // Degrees to radians, π/180.
        val rad = 0.017453292519943295
        // Deklination
        val decl = sin((dayOfYear + 284.0) * 360.0 / 365.0 * rad) * 23.45
        // Noon elevation: at 50° N on day 172 the declination is about 23.45°, giving about
        // 63.45°.
        val elevation = 90.0 - abs(latitudeDeg - decl) // Sonnenhöhe
        // Below 5° the sun counts as giving nothing, which also keeps 1/s from blowing up.
        if (elevation <= 5.0) return 0.0
        val s = sin(elevation * rad)
        val clearness = 0.7
        // 1/s grows as the sun sinks, so the direct beam weakens along a longer path.
        val dni = clearness.pow((1.0 / s).pow(0.678)) * 1353.0  // Direktstrahlung
        return dni * s * 1.1
    }

    /** Tag des Jahres für einen ungefähren Sommertag: Juni für Nordhalbkugel, Dezember für Süd. */
    fun summerDay(latitudeDeg: Double) = if (latitudeDeg >= 0.0) 172 else 355

    /** Referenz-GHI für Mitteleuropa im Sommer. */
    val centralEuropeReference: Double get() = clearSkyPeakGHI(50.0, 172)

    /**
     * Skalierungsverhältnis für den Sonnenfaktor: verhältnismäßig zu
     * Mitteleuropa im Sommer, begrenzt auf [0.6, 1.4]. Liefert 1,0, wenn
     * die Referenz nicht positiv ist.
     */
    fun offlineScale(latitudeDeg: Double): Double {
        val ref = centralEuropeReference
        if (ref <= 0.0) return 1.0
        val ghi = clearSkyPeakGHI(latitudeDeg, summerDay(latitudeDeg))
        // The ratio is clamped, e.g. 1.8 becomes 1.4 and 0.3 becomes 0.6.
        return (ghi / ref).coerceIn(0.6, 1.4)
    }
}
