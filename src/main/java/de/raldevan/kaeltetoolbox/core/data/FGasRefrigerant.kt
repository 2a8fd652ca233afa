package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

/** A refrigerant from the bundled F-Gas data. */
@Serializable
data class FGasRefrigerant(
    /** Refrigerant designation. */
    val name: String,
    val gwp: Double,
    val t12: Double,
    val t6: Double,
    val t3: Double,
)
