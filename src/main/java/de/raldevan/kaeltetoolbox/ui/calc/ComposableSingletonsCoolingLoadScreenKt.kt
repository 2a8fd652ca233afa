package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable

/**
 * Each field is a single shared instance, so every read returns the same lambda object.
 */
internal object ComposableSingletonsCoolingLoadScreenKt {
    val lambda_1: @Composable () -> Unit = CoolingLoadLambda1


    val lambda_2: @Composable () -> Unit = CoolingLoadLambda2


    val lambda_3: @Composable () -> Unit = CoolingLoadLambda3


    val lambda_4: @Composable () -> Unit = CoolingLoadLambda4
}
