/*
 * Packages the arguments of one result-card call as a function of a Composer and an Int, so the
 * card can be invoked again later; invoke hands the stored values, plus its own composer and
 * changed flags, to restartResultCard.
 */
package de.raldevan.kaeltetoolbox.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

class ResultCardRestart(
    val title: String,
    val value: String,
    val unit: String,
    val tint: Long,
    val icon: ImageVector,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    // Re-invokes the captured Common.kt composable with the stored arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // Stored fields go first in declaration order, then the composer and changed value
        // received by invoke.
        restartResultCard(
            title,
            value,
            unit,
            tint,
            icon,
            changedFlags,
            defaultFlags,
            composer,
            changed,
        )
    }
}
