package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R

/**
 * Shows a spinner until the repository loads, then the COP fields.
 */
@Composable
fun COPScreen(onBack: () -> Unit) = CalcLoader(
    stringResource(R.string.tool_cop_title),
    stringResource(R.string.tool_cop_subtitle),
    "cop",
    onBack,
) {
    CopFields()
}
