/*
 * Bundles secondary fluids with a version number and generator string for serialization.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires all three.
 */
@Serializable
data class SecondaryFluidBundle(
    val version: Int,
    val generatedWith: String,
    val fluids: List<SecondaryFluid>,
)
