/*
 * Wraps composable content in MaterialTheme, using a single dark ColorScheme built from the KT
 * tokens and the default Material Typography.
 */
package de.raldevan.kaeltetoolbox.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * background and surface both map to KT.Background. surfaceVariant and the low and middle
 * containers use KT.Surface, and the two highest tiers use SurfaceElevated, which gives three
 * steps of surface lightness. Slots not set here keep the darkColorScheme defaults.
 */
private val DarkColors: ColorScheme = darkColorScheme(
    primary = KT.Accent,
    onPrimary = Color(0xFF04101F),
    primaryContainer = KT.Accent,
    onPrimaryContainer = Color.White,
    secondary = KT.Cyan,
    background = KT.Background,
    onBackground = KT.TextPrimary,
    surface = KT.Background,
    onSurface = KT.TextPrimary,
    surfaceVariant = KT.Surface,
    onSurfaceVariant = KT.TextSecondary,
    surfaceContainerLow = KT.Surface,
    surfaceContainer = KT.Surface,
    // Surface tiers.
    surfaceContainerHigh = KT.SurfaceElevated,
    surfaceContainerHighest = KT.SurfaceElevated,
    surfaceContainerLowest = KT.Background,
    outline = KT.Stroke,
    outlineVariant = KT.Stroke,
    error = Color(0xFFEF4444),
)

/**
 * Callers may pass any darkTheme value and get the same colors, so a light look would need a
 * second scheme chosen here.
 */
@Composable
fun KaelteToolboxTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Always uses the dark palette; darkTheme is not read.
    MaterialTheme(
        colorScheme = DarkColors,
        typography = Typography(),
        content = content,
    )
}
