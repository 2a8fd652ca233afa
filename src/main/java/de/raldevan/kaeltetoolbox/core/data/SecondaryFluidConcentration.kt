/*
 * Serializable data for one mass fraction: its freeze point and tabulated rows.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryFluidConcentration(
    val massFraction: Double,
    val freezePointC: Double,
    val rows: List<SecondaryFluidRow>,
)
