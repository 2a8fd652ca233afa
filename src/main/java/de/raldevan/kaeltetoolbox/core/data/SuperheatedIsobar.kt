/*
 * Serializable group of SuperheatedPoint entries sharing a single p value.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

@Serializable
data class SuperheatedIsobar(
    val p: Double,
    val points: List<SuperheatedPoint>,
)
