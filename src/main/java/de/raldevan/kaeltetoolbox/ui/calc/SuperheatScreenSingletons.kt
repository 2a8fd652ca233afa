package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

/**
 * Holds each lambda once, so every use receives the same instance.
 */
object SuperheatScreenSingletons {
    val lambda1: @Composable ColumnScope.(RefrigerantRepository) -> Unit = superheatScreenLambda1()
    val lambda2: @Composable ColumnScope.(RefrigerantRepository) -> Unit = superheatScreenLambda2()
}
