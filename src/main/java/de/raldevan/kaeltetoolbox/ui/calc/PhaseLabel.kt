package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Label shown for each phase in the segmented toggle.
internal object PhaseLabel : @Composable (Phase) -> String {
    /**
     * Composable because stringResource needs a composition; being one object, it is the same
     * labelOf on every pass.
     */
    @Composable
    override fun invoke(phase: Phase): String = stringResource(phase.titleRes)
}
