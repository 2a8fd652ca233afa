/*
 * Same values as SecondaryFluidRow minus t, and without serialization support.
 */
package de.raldevan.kaeltetoolbox.core.data

data class SecondaryFluidState(
    val rho: Double,
    val cp: Double,
    val lambda: Double,
    val mu: Double,
)
