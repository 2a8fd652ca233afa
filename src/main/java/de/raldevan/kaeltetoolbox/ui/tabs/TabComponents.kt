/*
 * Building blocks for the tab screens. Card puts a SemiBold title line on top of any content
 * inside a KTCard, ActionCard builds on Card with a secondary-color line and a SecondaryButton,
 * and every click goes straight through to the caller's onClick.
 */
package de.raldevan.kaeltetoolbox.ui.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.theme.KT

/** Card with a title line above its content. */
@Composable
internal fun Card(title: String, content: @Composable ColumnScope.() -> Unit) {
    KTCard {
        Text(title, color = KT.TextPrimary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        // The content runs in the card's ColumnScope right after the title, so it stacks below it.
        content()
    }
}

/** Card with title, a line of text and a button that opens something. */
@Composable
internal fun ActionCard(
    title: String,
    buttonLabel: String,
    buttonIcon: ImageVector,
    subline: String,
    onClick: () -> Unit,
) {
    Card(title = title) {
        Text(subline, color = KT.TextSecondary, style = MaterialTheme.typography.bodyMedium)
        SecondaryButton(buttonLabel, buttonIcon, onClick)
    }
}

@Composable
internal fun SecondaryButton(label: String, icon: ImageVector, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        // The icon has no content description, so the label alone names the button; icon and label
        // share the accent color.
        Icon(icon, null, Modifier.size(18.dp), tint = KT.Accent)
        Spacer(Modifier.width(8.dp))
        Text(label, color = KT.Accent)
    }
}
