package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold
import de.raldevan.kaeltetoolbox.ui.rememberRepository

/**
 * Calls content only once the repository is non-null. Until then the scaffold shows a centered
 * progress indicator.
 */
@Composable
fun CalcLoader(
    title: String,
    subtitle: String,
    toolId: String,
    onBack: () -> Unit,
    content: @Composable ColumnScope.(RefrigerantRepository) -> Unit,
) {
    val repo by rememberRepository()
    CalcScaffold(title, onBack, subtitle, toolId) {
        // Copied to a local because a delegated property cannot be smart-cast to non-null.
        val r = repo
        if (r == null) {
            // Repository still loading
            Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            content(r)
        }
    }
}
