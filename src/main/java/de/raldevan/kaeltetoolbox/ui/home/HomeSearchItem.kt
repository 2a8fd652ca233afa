/*
 * Renders the home screen's search box as a lazy-list item, writing each edit straight back into
 * the caller-owned search state.
 */
package de.raldevan.kaeltetoolbox.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.ui.components.SearchField

// Suchfeld der Startseite.
@Composable
internal fun LazyItemScope.HomeSearchItem(search: MutableState<String>) {
    // The field shows search.value and each change replaces it, so the caller recomposes with the
    // new text.
    SearchField(
        value = search.value,
        onValueChange = { search.value = it },
        placeholder = stringResource(R.string.home_search_placeholder),
    )
}
