/*
 * Provides three column-scoped composable lambdas for the about screen's cards: app name with
 * description, a developer block, and a note heading with its body. Each lambda emits its Text
 * items top to bottom into whatever Column invokes it. Colours come from KT and styles from
 * MaterialTheme typography.
 */
package de.raldevan.kaeltetoolbox.ui.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.ui.theme.KT

internal object AboutCards {
    /**
     * The bold titleMedium name sits above the description in KT.TextSecondary, so the name reads
     * as the card heading.
     */
    internal val appInfo: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.app_name),
                color = KT.TextPrimary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.about_app_description),
                color = KT.TextSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    /**
     * Only the heading comes from string resources; the two lines below it are literal strings, so
     * they stay the same whatever language the app uses.
     */
    internal val developers: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.about_developer),
                color = KT.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = "Max Beispiel · max@beispiel.example · beispiel.example",
                color = KT.TextPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                text = "Erika Beispiel",
                color = KT.TextPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    /**
     * This body is the only Text in these cards that uses KT.TextTertiary.
     */
    internal val note: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.about_note_heading),
                color = KT.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = stringResource(R.string.about_note_body),
                color = KT.TextTertiary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
}
