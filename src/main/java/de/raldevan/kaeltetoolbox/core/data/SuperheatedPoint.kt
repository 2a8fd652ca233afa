/*
 * A serializable record of three Double values, t, h and s.
 */
package de.raldevan.kaeltetoolbox.core.data

import kotlinx.serialization.Serializable

@Serializable
data class SuperheatedPoint(val t: Double, val h: Double, val s: Double)
