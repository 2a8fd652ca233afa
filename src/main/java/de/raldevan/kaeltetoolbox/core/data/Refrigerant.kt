/*
 * Describes one refrigerant as serializable data: its identity, kind, GWP, critical point,
 * saturation table and optional superheated isobars.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

@Serializable
data class Refrigerant(
    val id: String,
    val name: String,
    val displayName: String,
    val kind: String,
    val gwp: Int,
    val critical: CriticalPoint,
    val saturation: List<SaturationRow>,
    val superheated: List<SuperheatedIsobar>? = null,
) {
    /**
     * True only when kind is exactly "blend"; the comparison is case-sensitive.
     */
    val hasGlide: Boolean get() = kind == "blend"
}
