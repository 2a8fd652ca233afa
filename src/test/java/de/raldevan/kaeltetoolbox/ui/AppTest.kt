/*
 * Compose UI tests that drive MainActivity under Robolectric. Texts are looked up through string
 * resources, so the tests follow the active translation. shows waits up to 5 s for a text to
 * appear, while count checks that a text is absent after the UI is idle. Before each test, history
 * and favorites are emptied on the UI thread.
 */
package de.raldevan.kaeltetoolbox.ui

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onNodeWithContentDescription
import de.raldevan.kaeltetoolbox.MainActivity
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.store.FavoritesStore
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun s(id: Int) = rule.activity.getString(id)
    /**
     * Clicks the first node with the label, which is needed when the same text appears more than
     * once.
     */
    private fun tab(id: Int) = rule.onAllNodesWithText(s(id))[0].performClick()
    /**
     * waitUntil throws after 5000 ms, which fails the test.
     */
    private fun shows(text: String) = rule.waitUntil(5_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Before
    fun emptyStores() {
        rule.runOnIdle {
            HistoryStore.clear()
            // Toggling each current favorite turns it off.
            FavoritesStore.all().forEach { FavoritesStore.toggle(it) }
        }
    }

    @Test
    fun startsOnHomeAndEachTabShowsItsScreen() {
        shows(s(R.string.home_title))
        shows(s(R.string.tool_coolingload_title))
        tab(R.string.tab_formulas)
        shows(s(R.string.formula_cat_cycle))
        tab(R.string.tab_favorites)
        shows(s(R.string.favorites_empty_title))
        tab(R.string.tab_history)
        shows(s(R.string.history_empty_title))
        tab(R.string.tab_more)
        shows(s(R.string.refrigerant_db_title))
        tab(R.string.tab_home)
        shows(s(R.string.home_popular_tools))
    }

    @Test
    fun searchNarrowsTheTiles() {
        // onNode expects exactly one match; the search field is the only node with a set-text
        // action.
        val search = rule.onNode(hasSetTextAction())
        search.performTextReplacement(s(R.string.tool_superheat_title))
        shows(s(R.string.tool_superheat_title))
        rule.waitForIdle()
        // A search for the superheat title hides the units tile, and a nonsense query hides every
        // tile.
        check(count(s(R.string.tool_units_title)) == 0)
        search.performTextReplacement("xyzxyz")
        rule.waitForIdle()
        check(count(s(R.string.tool_superheat_title)) == 0)
        check(count(s(R.string.tool_coolingload_title)) == 0)
    }

    @Test
    fun favouriteShowsInItsTab() {
        tab(R.string.tab_favorites)
        shows(s(R.string.favorites_empty_title))
        // The favorite is set from outside the UI, then the test leaves the tab and reopens it
        // before checking.
        rule.runOnIdle { FavoritesStore.toggle("units") }
        tab(R.string.tab_home)
        tab(R.string.tab_favorites)
        shows(s(R.string.tool_units_title))
        check(count(s(R.string.favorites_empty_title)) == 0)
    }

    @Test
    fun recordShowsInHistoryAndRecentlyUsedUntilCleared() {
        rule.runOnIdle { HistoryStore.add("units", "Einheiten", "42,0", "K", "Probe-Detail") }
        // Scrolls the home list to the record's detail text, which may lie outside the visible
        // area.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Probe-Detail"))
        shows(s(R.string.home_recently_used))
        shows("Probe-Detail")
        tab(R.string.tab_history)
        // History shows the value and unit joined by a space.
        shows("42,0 K")
        rule.onNodeWithText(s(R.string.history_clear)).performClick()
        shows(s(R.string.history_empty_title))
        tab(R.string.tab_home)
        rule.waitForIdle()
        // Once the history is cleared, the home screen no longer shows the recently used section.
        check(count(s(R.string.home_recently_used)) == 0)
    }

    @Test
    fun moreOpensRefrigerantListDetailAndAbout() {
        tab(R.string.tab_more)
        rule.onNodeWithText(s(R.string.refrigerant_db_title)).performClick()
        shows("R407C")
        shows(s(R.string.refrigerant_glide_badge))
        rule.onNodeWithText("R134a").performClick()
        shows(s(R.string.detail_gwp_ar5))
        // The R134a detail page shows the GWP (AR5) label with the value 1300.
        shows("1300")
        // The first back leaves the detail page for the list, the second leaves the list for the
        // more tab.
        rule.onNodeWithContentDescription(s(R.string.nav_back)).performClick()
        rule.onNodeWithContentDescription(s(R.string.nav_back)).performClick()
        // The about entry may lie below the visible area, so it is scrolled into view before the
        // click.
        rule.onNodeWithText(s(R.string.about_title)).performScrollTo().performClick()
        shows(s(R.string.about_version))
        shows(s(R.string.about_note_heading))
    }
}
