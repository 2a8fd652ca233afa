package de.raldevan.kaeltetoolbox.core.calc

/** Ergebnis der Verdichter-Volumenstrom-Berechnung. */
data class CompressorFlowResult(
    /** Saugvolumenstrom V̇₁ [m³/h] */
    val suctionVolumeFlow: Double,
    /** Hubraumdurchsatz V̇h mit volumetrischem Wirkungsgrad λ [m³/h] */
    val sweptVolumeFlow: Double
)
