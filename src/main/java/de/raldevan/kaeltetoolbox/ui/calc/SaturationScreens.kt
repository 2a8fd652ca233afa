package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R

/**
 * These three screens differ only in their string resources and the calcId given to CalcLoader.
 */
@Composable
fun CapacityScreen(onBack: () -> Unit) {
    CalcLoader(
        titlePrefix = stringResource(R.string.formula_cooling_capacity),
        subtitle = stringResource(R.string.capacity_subtitle),
        calcId = "capacity",
        onBack = onBack,
    ) { }
}

@Composable
fun MassFlowScreen(onBack: () -> Unit) {
    CalcLoader(
        titlePrefix = stringResource(R.string.tool_massflow_title),
        subtitle = stringResource(R.string.tool_massflow_subtitle),
        calcId = "massflow",
        onBack = onBack,
    ) { }
}

@Composable
fun CompressorScreen(onBack: () -> Unit) {
    CalcLoader(
        titlePrefix = stringResource(R.string.tool_compressor_title),
        subtitle = stringResource(R.string.tool_compressor_subtitle),
        calcId = "compressor",
        onBack = onBack,
    ) { }
}
