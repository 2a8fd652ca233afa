/*
 * Robolectric tests showing that HistoryStore and FavoritesStore survive a simulated restart
 * through DataStore. Loads and writes run on storeScope, so settle joins all of its child jobs
 * before anything is asserted, and reload clears the in-memory state and calls init again.
 */
package de.raldevan.kaeltetoolbox.core.store

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /** Waits until every load/write launched on storeScope has finished. */
    private fun settle() = runBlocking { storeScope.coroutineContext.job.children.toList().joinAll() }

    /** Simulates a restart: drops the in-memory state and loads again from DataStore. */
    private fun reload(store: Any, clear: () -> Unit, init: (Context) -> Unit) {
        // Pending writes must reach DataStore first, or the reload would read stale data.
        settle()
        // Sets the store's private static appContext back to null through reflection (hence the
        // null receiver) before init runs again.
        store.javaClass.getDeclaredField("appContext").apply { isAccessible = true }.set(null, null)
        clear()
        init(ctx)
        settle()
    }

    private fun reloadHistory() = reload(HistoryStore, { HistoryStore.records.clear() }, HistoryStore::init)
    private fun titles() = HistoryStore.records.map { it.toolTitle }

    @Test
    fun historyPersistsNewestFirstAndClears() {
        reloadHistory()
        // Clearing after the reload keeps records from earlier runs out of the assertions.
        HistoryStore.clear()
        HistoryStore.add("cop", "COP", "2,9", "", "a")
        HistoryStore.add("pt", "Druck", "1,9", "bar", "b")
        // The newest record comes first.
        assertEquals(listOf("Druck", "COP"), titles())

        reloadHistory()
        assertEquals(listOf("Druck", "COP"), titles())
        assertEquals("bar", HistoryStore.records.first().resultUnit)

        HistoryStore.clear()
        reloadHistory()
        assertTrue(HistoryStore.records.isEmpty())

        // Unreadable stored history loads as an empty list.
        runBlocking { ctx.dataStore.edit { it[HistoryStore.HISTORY] = "{kaputt" } }
        reloadHistory()
        assertTrue(HistoryStore.records.isEmpty())
        // The next write replaces it.
        HistoryStore.add("units", "Einheiten", "68", "°F", "c")
        reloadHistory()
        assertEquals(listOf("Einheiten"), titles())
    }

    @Test
    fun favoritesPersistToggle() {
        val reloadFavorites = { reload(FavoritesStore, { FavoritesStore.ids.clear() }, FavoritesStore::init) }
        reloadFavorites()
        // Toggling every current favorite removes it, so the test starts from an empty set.
        FavoritesStore.all().forEach(FavoritesStore::toggle)
        FavoritesStore.toggle("pt")
        FavoritesStore.toggle("cop")
        // A second toggle of the same id removes it again.
        FavoritesStore.toggle("cop")
        settle()
        // Reads DataStore directly, so this checks what was persisted, not the in-memory set.
        assertEquals(setOf("pt"), runBlocking { ctx.dataStore.data.first()[FavoritesStore.FAVORITES] })

        reloadFavorites()
        assertTrue(FavoritesStore.isFavorite("pt"))
        assertFalse(FavoritesStore.isFavorite("cop"))
        FavoritesStore.toggle("pt")
        reloadFavorites()
        assertTrue(FavoritesStore.all().isEmpty())
    }
}
