/*
 * Serializable critical point with temperature in °C and pressure in bar.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

@Serializable
data class CriticalPoint(val temperatureC: Double, val pressureBar: Double)
