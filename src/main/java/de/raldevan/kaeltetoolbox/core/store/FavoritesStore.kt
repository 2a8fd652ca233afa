package de.raldevan.kaeltetoolbox.core.store

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object FavoritesStore {

    internal val ids = mutableStateMapOf<String, Boolean>()
    private var appContext: Context? = null
    private var load: Job? = null

    internal val FAVORITES = stringSetPreferencesKey("favorites")

    fun init(context: Context) {
        // Only the first call takes effect; later contexts are ignored.
        if (appContext != null) return
        appContext = context.applicationContext
        // Merge the saved favorites into the in-memory map once.
        load = storeScope.launch {
            val prefs = context.applicationContext.dataStore.data.first()
            val saved = prefs[FAVORITES] ?: emptySet()
            for (id in saved) {
                // Adds saved ids without clearing the map, so favorites turned on before loading
                // finishes are kept.
                if (ids[id] != true) ids[id] = true
            }
        }
    }

    fun isFavorite(toolID: String): Boolean = ids[toolID] == true

    fun toggle(toolID: String) {
        if (ids[toolID] == true) ids.remove(toolID) else ids[toolID] = true
        persist()
    }

    fun all(): List<String> = ids.filterValues { it }.keys.toList()

    private fun persist() {
        // The snapshot is taken once the saved favorites are merged in, so an early toggle keeps them.
        // Before init, nothing is persisted.
        val ctx = appContext ?: return
        storeScope.launch {
            load?.join()
            val snapshot = ids.filterValues { it }.keys.toSet()
            ctx.dataStore.edit { it[FAVORITES] = snapshot }
        }
    }
}
