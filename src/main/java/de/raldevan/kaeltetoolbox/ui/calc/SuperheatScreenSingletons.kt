/*
 * Holds the superheat and subcooling screen bodies as composable lambdas on ColumnScope. Each
 * lambda calls its content object's invoke inside the caller's column and passes along the
 * RefrigerantRepository it receives.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

object SuperheatScreenSingletons {
    /**
     * Built once, when the object is first accessed, so every caller shares this one lambda
     * instance.
     */
    val superheat: @Composable ColumnScope.(RefrigerantRepository) -> Unit = superheatScreenBody()
    val subcooling: @Composable ColumnScope.(RefrigerantRepository) -> Unit = subcoolingScreenBody()
}

/** Body of the superheat screen, [SuperheatScreenContent]. */
private fun superheatScreenBody(): @Composable ColumnScope.(RefrigerantRepository) -> Unit =
    { with(SuperheatScreenContent) { invoke(it) } }

/** Body of the subcooling screen, [SubcoolingScreenContent]. */
private fun subcoolingScreenBody(): @Composable ColumnScope.(RefrigerantRepository) -> Unit =
    { with(SubcoolingScreenContent) { invoke(it) } }
