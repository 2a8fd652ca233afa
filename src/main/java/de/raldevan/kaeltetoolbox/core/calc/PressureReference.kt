/*
 * Marks a pressure as gauge or absolute, with a unit label for each.
 */
package de.raldevan.kaeltetoolbox.core.calc

enum class PressureReference(val label: String) {
    GAUGE("bar(g)"),
    ABSOLUTE("bar(a)")
}
