package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository

/**
 * An empty capacity-screen body that nothing calls; it adds nothing to the column.
 */
internal object EmptyCapacityScreenContent {
    @Composable
    public fun ColumnScope.invoke(repo: RefrigerantRepository) {
    }
}
