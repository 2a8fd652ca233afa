package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

/**
 * Ein Sekundärkreis-Fluid mit seinem CoolProp-Key und der Liste der
 * verfügbaren Konzentrationen.
 */
@Serializable
data class SecondaryFluid(
    /** Eindeutiger Schlüssel des Fluids. */
    val id: String,
    /** Basis-Fluid-Name für CoolProp. */
    val coolPropKey: String,
    /** Label im UI. */
    val name: String,
    /** Familien-Name der Basis-Substanz. */
    val base: String,
    /** `true` für Fluide, deren Stoffdaten nur näherungsweise abgebildet sind. */
    val isApproximation: Boolean,
    val concentrations: List<SecondaryFluidConcentration>,
)
