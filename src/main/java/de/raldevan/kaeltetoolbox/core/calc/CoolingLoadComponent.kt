package de.raldevan.kaeltetoolbox.core.calc

import androidx.annotation.StringRes

/** Quellenaufschlüsselung einer einzelnen Kühllast-Komponente (W). */
data class CoolingLoadComponent(
    val id: String,
    @StringRes val labelRes: Int,
    val watts: Double
)
