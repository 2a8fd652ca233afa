/*
 * Defines six physical dimensions, each listing unit options that share one base unit: kelvin,
 * bar, kW, kg/s, m³/h and m. Every conversion passes through that base unit, with the source
 * option mapping the value into it and the target option mapping it back out.
 */
package de.raldevan.kaeltetoolbox.core.calc

import de.raldevan.kaeltetoolbox.R

data class UnitDimension(val id: String, val nameRes: Int, val units: List<UnitOption>) {
    /**
     * Going through the base unit lets any pair convert without a table for each pair. For
     * example, 100 °C becomes base 373.15, and °F returns (373.15 − 255.372…) / (5/9) = 212. The
     * result only means something when both options come from units.
     */
    fun convert(value: Double, from: UnitOption, to: UnitOption): Double =
        to.fromBase(from.toBase(value))

    companion object {
        // In each list, the option with factor 1 and offset 0 is the base unit. For example, 1 kPa
        // gives 0.01 bar, and 1 ft gives 0.3048 m.
        val all: List<UnitDimension> = listOf(
            UnitDimension("temperature", R.string.dim_temperature, listOf(
                UnitOption("C", "°C", 1.0, 273.15),
                UnitOption("K", "K", 1.0, 0.0),
                UnitOption("F", "°F", 5.0 / 9.0, 255.3722222222222))),
            UnitDimension("pressure", R.string.dim_pressure, listOf(
                UnitOption("bar", "bar", 1.0),
                UnitOption("kPa", "kPa", 0.01),
                UnitOption("MPa", "MPa", 10.0),
                UnitOption("psi", "psi", 0.0689475729),
                UnitOption("Pa", "Pa", 1e-5))),
            UnitDimension("power", R.string.dim_power, listOf(
                UnitOption("kW", "kW", 1.0),
                UnitOption("W", "W", 1e-3),
                UnitOption("btuh", "BTU/h", 0.00029307107, 0.0),
                UnitOption("kcalh", "kcal/h", 0.001163, 0.0),
                UnitOption("hp", "PS", 0.73549875))),
            UnitDimension("massflow", R.string.dim_massflow, listOf(
                UnitOption("kgs", "kg/s", 1.0),
                UnitOption("kgh", "kg/h", 1.0 / 3600.0),
                UnitOption("gs", "g/s", 1e-3),
                UnitOption("lbh", "lb/h", 0.00012599788055555556))),
            UnitDimension("volumeflow", R.string.dim_volumeflow, listOf(
                UnitOption("m3h", "m³/h", 1.0),
                UnitOption("m3s", "m³/s", 3600.0),
                UnitOption("ls", "l/s", 3.6),
                UnitOption("cfm", "cfm", 1.69901082))),
            UnitDimension("length", R.string.dim_length, listOf(
                UnitOption("m", "m", 1.0),
                UnitOption("mm", "mm", 1e-3),
                UnitOption("cm", "cm", 1e-2),
                UnitOption("inch", "in", 0.0254),
                UnitOption("ft", "ft", 0.3048))),
        )
    }
}
