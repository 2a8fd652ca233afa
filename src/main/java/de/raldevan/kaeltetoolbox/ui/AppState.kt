/*
 * Exposes three data repositories to Compose as State values that start as null and are filled
 * once each repository has been obtained on the IO dispatcher. Callers must handle the null shown
 * until loading ends. Each function reads LocalContext, so it can only be called during
 * composition.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import de.raldevan.kaeltetoolbox.core.data.FGasRepository
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.data.SecondaryFluidRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun rememberRepository(): State<RefrigerantRepository?> {
    val ctx = LocalContext.current
    // produceState starts this loader when the caller enters composition and cancels it on
    // leaving; with no keys, recomposition does not reload.
    return produceState<RefrigerantRepository?>(initialValue = null) {
        value = withContext(Dispatchers.IO) { RefrigerantRepository.get(ctx.applicationContext) }
    }
}

@Composable
fun rememberFGasRepository(): State<FGasRepository?> {
    val ctx = LocalContext.current
    return produceState<FGasRepository?>(initialValue = null) {
        value = withContext(Dispatchers.IO) { FGasRepository.get(ctx.applicationContext) }
    }
}

@Composable
fun rememberSecondaryFluidRepository(): State<SecondaryFluidRepository?> {
    val ctx = LocalContext.current
    return produceState<SecondaryFluidRepository?>(initialValue = null) {
        value = withContext(Dispatchers.IO) { SecondaryFluidRepository.get(ctx.applicationContext) }
    }
}
