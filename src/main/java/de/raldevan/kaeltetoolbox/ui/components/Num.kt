package de.raldevan.kaeltetoolbox.ui.components

import java.util.Locale

/**
 * Number helpers: parsing accepts both '.' and ',' as decimal separator,
 * formatting uses the default format locale with grouping.
 */
object Num {
    /**
     * Returns null for blank or non-numeric text; "2,5" and "2.5" both give 2.5.
     */
    fun parse(text: String): Double? = text.trim().replace(',', '.').toDoubleOrNull()

    fun format(value: Double, decimals: Int = 1): String =
        "%,.${decimals}f".format(Locale.getDefault(Locale.Category.FORMAT), value)
}
