package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold

/**
 * Generischer Platzhalter für Tools/Rechner.
 */
@Composable
fun PlaceholderScreen(title: String, onBack: () -> Unit) {
    // Takes an already resolved title; no subtitle or calcId is passed to the scaffold.
    CalcScaffold(title = title, onBack = onBack) { }
}
