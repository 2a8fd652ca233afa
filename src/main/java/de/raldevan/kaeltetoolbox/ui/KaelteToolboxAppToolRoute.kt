/*
 * Turns a navigation back-stack entry into one calculator screen. It reads the entry's "id"
 * argument and matches it against a fixed set of known ids. Each matched screen gets the back
 * callback passed in at construction. Any other id falls through to a placeholder screen, titled
 * from the tool registry or a generic fallback string.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.model.Tools
import de.raldevan.kaeltetoolbox.ui.calc.COPScreen
import de.raldevan.kaeltetoolbox.ui.calc.CapacityScreen
import de.raldevan.kaeltetoolbox.ui.calc.ChargeScreen
import de.raldevan.kaeltetoolbox.ui.calc.CompressorScreen
import de.raldevan.kaeltetoolbox.ui.calc.CoolingLoadScreen
import de.raldevan.kaeltetoolbox.ui.calc.FrictionScreen
import de.raldevan.kaeltetoolbox.ui.calc.LeakCheckScreen
import de.raldevan.kaeltetoolbox.ui.calc.LogPHScreen
import de.raldevan.kaeltetoolbox.ui.calc.MassFlowScreen
import de.raldevan.kaeltetoolbox.ui.calc.PTScreen
import de.raldevan.kaeltetoolbox.ui.calc.PlaceholderScreen
import de.raldevan.kaeltetoolbox.ui.calc.SecondaryFluidsScreen
import de.raldevan.kaeltetoolbox.ui.calc.SubcoolingScreen
import de.raldevan.kaeltetoolbox.ui.calc.SuperheatScreen
import de.raldevan.kaeltetoolbox.ui.calc.UnitsScreen

/**
 * Holds the back callback once, so every screen this route dispatches to shares the same back
 * behaviour.
 */
class KaelteToolboxAppToolRoute(private val safeBack: () -> Unit) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Without an "id" argument the route returns before drawing anything, so the destination
        // stays blank.
        val id = entry.arguments?.getString("id") ?: return
        val tool = Tools.byId(id)
        // Only the placeholder branch uses this title. An id that Tools resolves but that is not
        // listed below shows its own title, while an id Tools cannot resolve shows the generic
        // fallback.
        val titleText = stringResource(tool?.titleRes ?: R.string.generic_tool_fallback)
        // Dispatch matches on the raw id string, so a new screen needs its own branch here, or it
        // renders as the placeholder.
        when (id) {
            "secondaryfluids" -> SecondaryFluidsScreen(safeBack)
            "friction" -> FrictionScreen(safeBack)
            "charge" -> ChargeScreen(safeBack)
            "compressor" -> CompressorScreen(safeBack)
            "superheat" -> SuperheatScreen(safeBack)
            "capacity" -> CapacityScreen(safeBack)
            "pt" -> PTScreen(safeBack)
            "cop" -> COPScreen(safeBack)
            "logph" -> LogPHScreen(safeBack)
            "units" -> UnitsScreen(safeBack)
            "massflow" -> MassFlowScreen(safeBack)
            "coolingload" -> CoolingLoadScreen(safeBack)
            "leakcheck" -> LeakCheckScreen(safeBack)
            "subcooling" -> SubcoolingScreen(safeBack)
            else -> PlaceholderScreen(title = titleText, onBack = safeBack)
        }
    }
}
