package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R

/** pt — Druck ⇄ Temperatur. */
@Composable
fun PTScreen(onBack: () -> Unit) {
    // Strings are resolved during composition via stringResource, so they follow the current
    // locale.
    CalcLoader(
        titlePrefix = stringResource(R.string.pt_screen_title),
        subtitle = stringResource(R.string.tool_pt_subtitle),
        calcId = "pt",
        onBack = onBack,
    ) { }
}
