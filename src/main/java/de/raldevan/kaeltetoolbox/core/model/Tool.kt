package de.raldevan.kaeltetoolbox.core.model

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** A single tool with its display resources and Pro flag. */
data class Tool(
    val id: String,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    val icon: ImageVector,
    val tint: Color,
    val isPro: Boolean = false,
)
