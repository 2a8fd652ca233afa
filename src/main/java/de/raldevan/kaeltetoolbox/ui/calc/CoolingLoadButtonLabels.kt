/*
 * Bundles four existing composable label values into one object, so callers pick the back, next,
 * calculate or adjust label from it.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable

internal object CoolingLoadButtonLabels {
    val back: @Composable () -> Unit = WizardBackLabel


    val next: @Composable () -> Unit = WizardNextLabel


    val calculate: @Composable () -> Unit = WizardCalculateLabel


    val adjust: @Composable () -> Unit = CoolingLoadAdjustLabel
}
