/*
 * Builds the app shell: a themed Scaffold with a bottom bar for the five TABS and a NavHost that
 * maps string routes to the tab, refrigerant, about and tool screens. One remembered NavController
 * is shared by all of them. Screens get either the controller itself or lambdas built from it:
 * openTool pushes a tool route and safeBack pops. The back-stack entry is observed as state, so
 * the bar recomposes with the new route after each navigation.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.ui.tabs.FormulaScreen
import de.raldevan.kaeltetoolbox.ui.theme.KT
import de.raldevan.kaeltetoolbox.ui.theme.KaelteToolboxTheme

/** The five bottom-bar tabs; "home" is the start destination. */
internal val TABS = listOf(
    TabDest("home", R.string.tab_home, Icons.Filled.Home),
    TabDest("formulas", R.string.tab_formulas, Icons.AutoMirrored.Filled.MenuBook),
    TabDest("favorites", R.string.tab_favorites, Icons.Filled.Star),
    TabDest("history", R.string.tab_history, Icons.Filled.Schedule),
    TabDest("more", R.string.tab_more, Icons.Filled.MoreHoriz),
)

/**
 * The getter is composable because stringResource reads the current configuration, so a label can
 * only be read during composition and follows locale changes.
 */
internal val TabDest.label: String
    @Composable get() = stringResource(labelRes)

/** Root of the app: theme, bottom bar and the NavHost with tabs, tools and the More screens. */
@Composable
fun KaelteRechnerApp() {
    KaelteToolboxTheme {
        val nav = rememberNavController()
        // entry is null until a destination is on the stack; its destination.route is the pattern
        // such as "tool/{id}", not the filled-in path.
        val entry by nav.currentBackStackEntryAsState()
        // Pops only when there is something below, so back on a start screen does nothing.
        val safeBack: () -> Unit = { if (nav.previousBackStackEntry != null) nav.popBackStack() }
        // Builds a path that matches the "tool/{id}" pattern below, e.g. id "coolingload" gives
        // "tool/coolingload".
        val openTool: (String) -> Unit = { nav.navigate("tool/$it") }
        // remember without keys creates each route object once, holding the safeBack lambda from
        // the first composition; the instances built on later recompositions are not passed in.
        val aboutRoute = remember { KaelteToolboxAppAboutRoute(safeBack) }
        val toolRoute = remember { KaelteToolboxAppToolRoute(safeBack) }
        Scaffold(
            containerColor = KT.Background,
            bottomBar = {
                NavigationBar(containerColor = KT.Surface, content = navBarItemContent(entry?.destination?.route, nav))
            },
        ) { padding ->
            NavHost(nav, startDestination = "home", modifier = Modifier.padding(padding)) {
                // Home, favorites and history receive openTool, so opening a tool from any of them
                // pushes a tool/{id} entry above that tab.
                composable("home", content = homeTabContent(openTool))
                composable("formulas") { FormulaScreen() }
                composable("favorites", content = favoritesTabContent(openTool))
                composable("history", content = historyTabContent(openTool))
                composable("more", content = moreTabContent(nav))
                composable("refrigerants", content = refrigerantListContent(nav, safeBack))
                // {id} becomes a path argument of the back-stack entry that the content lambda
                // receives.
                composable("refrigerant/{id}", content = refrigerantDetailContent(safeBack))
                // this is the destination's animated content scope and it is the back-stack entry;
                // both are handed to the remembered route object.
                composable("about") { aboutRoute(this, it) }
                composable("tool/{id}") { toolRoute(this, it) }
            }
        }
    }
}
