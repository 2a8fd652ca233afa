/*
 * Groups a list of refrigerants with a version number, a generator string and atmospheric
 * pressure.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, so these property names become the keys in
 * encoded data.
 */
@Serializable
data class RefrigerantBundle(
    val version: Int,
    val generatedWith: String,
    /** Atmospheric pressure in bar. */
    val atmosphericPressureBar: Double,
    val refrigerants: List<Refrigerant>,
)
