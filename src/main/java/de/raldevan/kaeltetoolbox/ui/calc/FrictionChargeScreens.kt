package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.raldevan.kaeltetoolbox.R

/** Reibungsrechner, geladen über [CalcLoader]. */
@Composable
fun FrictionScreen(onBack: () -> Unit) =
    CalcLoader(
        stringResource(R.string.tool_friction_title),
        stringResource(R.string.tool_friction_subtitle),
        "friction",
        onBack,
        FrictionScreenContent,
    )

/** Füllmengenrechner, geladen über [CalcLoader]. */
@Composable
fun ChargeScreen(onBack: () -> Unit) =
    CalcLoader(
        stringResource(R.string.tool_charge_title),
        stringResource(R.string.charge_subtitle),
        "charge",
        onBack,
        { ChargeScreenContent(it) },
    )
