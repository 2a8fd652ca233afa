package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

/**
 * lambda_2 delegates here, and nothing is added to the column.
 */
internal object ComposableSingletonsSaturationScreensKt2 {
    @Composable
    public fun ColumnScope.invoke(repo: RefrigerantRepository) {
    }
}
