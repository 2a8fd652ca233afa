package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold

/** Tool: Einheitenumrechnung. */
@Composable
fun UnitsScreen(onBack: () -> Unit) {
    // Calls CalcScaffold directly rather than CalcLoader, yet still passes toolId "units".
    CalcScaffold(
        title = stringResource(R.string.tool_units_title),
        subtitle = stringResource(R.string.tool_units_subtitle),
        toolId = "units",
        onBack = onBack,
    ) { UnitsScreenSingletons.content(this) }
}
