/*
 * Holds one calculation result as a kotlinx-serializable record of tool, value, unit and detail
 * text.
 */
package de.raldevan.kaeltetoolbox.core.store

import kotlinx.serialization.Serializable

@Serializable
data class CalcRecord(
    val toolID: String,
    val toolTitle: String,
    val resultValue: String,
    val resultUnit: String,
    val detail: String,
    val seq: Long,
)
