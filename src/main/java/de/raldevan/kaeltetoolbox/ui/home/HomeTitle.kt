/*
 * Provides a lazy-list item lambda that draws the home screen heading as bold headlineMedium text
 * in KT.TextPrimary.
 */
package de.raldevan.kaeltetoolbox.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.ui.theme.KT

internal object HomeTitle {
    /**
     * Kept as a val, so one lambda instance is created with the object and shared by every caller;
     * the string resource is read each time the lambda runs during composition.
     */
    internal val content: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.home_title),
                color = KT.TextPrimary,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
        }
}
