/*
 * Renders a back arrow whose click first clears the shared showResult flag to leave the result
 * view, and calls onBack only when no result is showing; the flag's value is read at click time.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R

/**
 * Der Zurück-Pfeil. Auf dem Ergebnis-Screen geht er ins Formular
 * zurück, davor eine Ebene nach oben.
 */
@Composable
internal fun CoolingLoadBackButton(
    onBack: () -> Unit,
    showResult: MutableState<Boolean>,
) = IconButton(onClick = remember(onBack) { { if (showResult.value) showResult.value = false else onBack() } }) {
    // The auto-mirrored arrow flips in right-to-left layouts, and the localized nav_back text
    // labels it for accessibility services.
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.nav_back),
    )
}
