/*
 * Converts between a refrigerant's pressure and its saturation temperature. The lookup itself is
 * done by RefrigerantRepository, and this class only handles the gauge or absolute reference:
 * gauge input is turned into absolute before the lookup, and absolute output is turned back into
 * gauge after it.
 */
package de.raldevan.kaeltetoolbox.core.calc

import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

class PTConverter(private val repo: RefrigerantRepository) {

    /** Sättigungstemperatur für einen abgelesenen Druck [bar]. */
    fun saturationTemperature(
        refrigerant: Refrigerant,
        pressure: Double,
        reference: PressureReference,
        line: SaturationLine
    ): Double? {
        // The repository is only ever called with this converted absolute value, never with the
        // raw gauge reading.
        val absolute = if (reference == PressureReference.GAUGE) repo.gaugeToAbsolute(pressure) else pressure
        // An absolute pressure of zero or below returns null without querying the repository.
        if (absolute <= 0.0) return null
        return repo.saturationTemperature(refrigerant, absolute, line)
    }

    /** Sättigungsdruck (Überdruck oder absolut) für eine gemessene Temperatur. */
    fun saturationPressure(
        refrigerant: Refrigerant,
        temperatureC: Double,
        reference: PressureReference,
        line: SaturationLine
    ): Double? {
        // A null from the repository is returned as is, before any gauge conversion.
        val absolute = repo.saturationPressure(refrigerant, temperatureC, line) ?: return null
        return if (reference == PressureReference.GAUGE) repo.absoluteToGauge(absolute) else absolute
    }
}
