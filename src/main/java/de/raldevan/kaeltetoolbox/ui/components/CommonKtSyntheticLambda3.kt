package de.raldevan.kaeltetoolbox.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds the arguments of one call so the same call can be repeated later with a fresh Composer and
 * changed flags.
 */
class CommonKtSyntheticLambda3(
    val text1: String,
    val text2: String,
    val text3: String,
    val value: Long,
    val icon: ImageVector,
    val intArg1: Int,
    val intArg2: Int,
) : Function2<Composer, Int, Unit> {
    // Re-invokes the captured Common.kt composable with the stored arguments.
    override fun invoke(composer: Composer, changed: Int) {
        r8Lambda(
            text1,
            text2,
            text3,
            value,
            icon,
            intArg1,
            intArg2,
            /* composer = */
            composer,
            /* changed = */
            changed,
        )
    }
}
