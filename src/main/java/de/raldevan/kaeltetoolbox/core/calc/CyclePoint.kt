package de.raldevan.kaeltetoolbox.core.calc

/** Ein Kreisprozess-Punkt im Ph-Diagramm: Enthalpie und Druck. */
data class CyclePoint(val h: Double, val pressure: Double)
