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

/** Body of the superheat screen, [ComposableSingletonsSuperheatScreenKt1]. */
private fun superheatScreenLambda1(): @Composable ColumnScope.(RefrigerantRepository) -> Unit =
    { with(ComposableSingletonsSuperheatScreenKt1) { invoke(it) } }

/** Body of the subcooling screen, [ComposableSingletonsSuperheatScreenKt2]. */
private fun superheatScreenLambda2(): @Composable ColumnScope.(RefrigerantRepository) -> Unit =
    { with(ComposableSingletonsSuperheatScreenKt2) { invoke(it) } }
