/*
 * Top-level JSON shape of the refrigerant asset, decoded by the repository.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

@Serializable
internal data class FGasRefrigerantBundle(
    val version: Int,
    val source: String,
    val refrigerants: List<FGasRefrigerant>,
)
