/*
 * Produces the row content for the bottom navigation bar. A tab shows as selected only when the
 * current route string equals its route, and every tap switches tabs through the shared
 * controller. Selected items use the accent colour with a translucent indicator, and the others
 * use the secondary text colour.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import de.raldevan.kaeltetoolbox.ui.theme.KT

/**
 * Inhalt der Bottom-Bar-Navigation: ein Item pro Tab aus [TABS].
 */
internal fun navBarItemContent(
    selected: String?,
    nav: NavHostController,
): @Composable RowScope.() -> Unit = {
    TABS.forEach { tab ->
        NavigationBarItem(
            selected = selected == tab.route,
            onClick = {
                // Zurück bis "home" poppen, Tab-Zustand sichern und wiederherstellen
                nav.navigate(tab.route) {
                    // Home stays at the root of the back stack, so Back from any tab returns to
                    // home.
                    popUpTo("home") { saveState = true }
                    // Tapping the tab that is already open reuses its top entry and does not stack
                    // a duplicate.
                    launchSingleTop = true
                    // Brings back the state saved by popUpTo, so a tab reopens where it was left.
                    restoreState = true
                }
            },
            icon = { Icon(tab.icon, contentDescription = tab.label) },
            label = { Text(tab.label) },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = KT.Accent,
                selectedTextColor = KT.Accent,
                indicatorColor = KT.Accent.copy(alpha = 0.16f),
                unselectedIconColor = KT.TextSecondary,
                unselectedTextColor = KT.TextSecondary,
            ),
        )
    }
}
