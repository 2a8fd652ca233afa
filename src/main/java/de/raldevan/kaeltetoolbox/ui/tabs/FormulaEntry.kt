package de.raldevan.kaeltetoolbox.ui.tabs

/**
 * One legend key may cover several symbols, e.g. "T₀, T_c".
 */
data class FormulaEntry(
    val titleRes: Int,
    val formula: String,
    // Formula symbol → string resource describing what it stands for.
    val legend: List<Pair<String, Int>>,
    val categoryRes: Int,
)
