/*
 * Serializable table row holding rho, cp, lambda and mu at one t.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryFluidRow(
    val t: Double,
    val rho: Double,
    val cp: Double,
    val lambda: Double,
    val mu: Double,
)
