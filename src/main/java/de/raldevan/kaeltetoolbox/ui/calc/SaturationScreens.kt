/*
 * Defines three tool screens built the same way. Each resolves its title and subtitle from string
 * resources and hands them, a tool id string and its content entry from SaturationScreensContent
 * to CalcLoader.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R

@Composable
fun CapacityScreen(onBack: () -> Unit) {
    // onBack is passed through unchanged, so this screen adds no back handling of its own.
    CalcLoader(
        title = stringResource(R.string.tool_capacity_title),
        subtitle = stringResource(R.string.capacity_subtitle),
        toolId = "capacity",
        onBack = onBack,
        content = SaturationScreensContent.capacity,
    )
}

@Composable
fun MassFlowScreen(onBack: () -> Unit) {
    // Only the resource keys, tool id and content entry differ from the capacity screen.
    CalcLoader(
        title = stringResource(R.string.tool_massflow_title),
        subtitle = stringResource(R.string.tool_massflow_subtitle),
        toolId = "massflow",
        onBack = onBack,
        content = SaturationScreensContent.massFlow,
    )
}

@Composable
fun CompressorScreen(onBack: () -> Unit) {
    CalcLoader(
        title = stringResource(R.string.tool_compressor_title),
        subtitle = stringResource(R.string.tool_compressor_subtitle),
        toolId = "compressor",
        onBack = onBack,
        content = SaturationScreensContent.compressor,
    )
}
