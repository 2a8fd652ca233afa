/*
 * Shows a generic work-in-progress screen: PlaceholderScreen passes its title and back callback to
 * CalcScaffold and fills the body with one card that holds a localized heading and explanatory
 * text.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.theme.KT

/**
 * Kept as a top-level lambda so every call passes the same content instance, while the string
 * lookups still run inside the card each time it composes.
 */
private val placeholderContent: @Composable ColumnScope.() -> Unit = {
    KTCard {
        Text(
            stringResource(R.string.placeholder_wip_title),
            color = KT.TextPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
        // The body text uses the secondary color so it reads below the heading.
        Text(
            stringResource(R.string.placeholder_wip_body),
            color = KT.TextSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Generischer Platzhalter für Tools/Rechner.
 */
@Composable
fun PlaceholderScreen(title: String, onBack: () -> Unit) {
    // Takes an already resolved title; no subtitle or toolId is passed to the scaffold.
    CalcScaffold(title = title, onBack = onBack, content = placeholderContent)
}
