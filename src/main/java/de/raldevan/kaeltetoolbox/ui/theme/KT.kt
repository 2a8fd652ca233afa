/*
 * Defines the app's fixed dark color tokens as opaque ARGB Color constants, plus a lookup that
 * gives each tool tile its symbol color by tool id. Theme.kt maps the neutral and accent tokens
 * into the Material color scheme. Any id the lookup does not know gets Accent.
 */
package de.raldevan.kaeltetoolbox.ui.theme

import androidx.compose.ui.graphics.Color

/** Design tokens (dark palette). */
object KT {
    val Background = Color(0xFF0A0E13)
    val Surface = Color(0xFF151B24)
    val SurfaceElevated = Color(0xFF1C232E)
    val Stroke = Color(0xFF2A3340)

    val TextPrimary = Color(0xFFF2F5F8)
    val TextSecondary = Color(0xFF8B95A3)
    val TextTertiary = Color(0xFF5C6675)

    /** Accent color; also the fallback tint. */
    val Accent = Color(0xFF3B9BFF)
    val Cyan = Color(0xFF36C5F0)

    /** Per-tile symbol tint, keyed by tool id. */
    val tints = mapOf(
        "superheat" to Accent,
        "subcooling" to Color(0xFF2DD4BF),
        "pt" to Color(0xFF9B7BFF),
        "friction" to Color(0xFFF59E42),
        "charge" to Color(0xFF34D399),
        "capacity" to Color(0xFFFBBF24),
        "cop" to Color(0xFFF472B6),
        "logph" to Color(0xFF60A5FA),
        "massflow" to Color(0xFF22D3EE),
        "compressor" to Color(0xFFA78BFA),
        "units" to Color(0xFFFB923C),
        "formula" to Color(0xFF818CF8),
        "coolingload" to Color(0xFF38BDF8),
        "leakcheck" to Color(0xFFEF4444),
        "secondaryfluids" to Color(0xFF14B8A6),
    )

    /**
     * The map lookup is an exact, case-sensitive key match, so "superheat" and any unlisted id
     * both return Accent.
     */
    fun tint(id: String): Color = tints[id] ?: Accent
}
