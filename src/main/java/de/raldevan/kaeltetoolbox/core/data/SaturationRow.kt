package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

/**
 * Zeile einer Sättigungskurve bei Temperatur [t]: Bubble-Druck [pBubble],
 * Dew-Druck [pDew] sowie Enthalpien und Dichten von Flüssigkeit und Dampf.
 *
 * Entropien [sL]/[sV] und dynamische Viskositäten [muL]/[muV] sind optional
 * und bleiben null, wenn sie nicht angegeben werden.
 */
@Serializable
data class SaturationRow(
    val t: Double,
    val pBubble: Double,
    val pDew: Double,
    val hL: Double,
    val hV: Double,
    val rhoL: Double,
    val rhoV: Double,
    val sL: Double? = null,
    val sV: Double? = null,
    val muL: Double? = null,
    val muV: Double? = null,
)
