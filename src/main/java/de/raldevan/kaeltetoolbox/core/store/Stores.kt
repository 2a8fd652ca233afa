package de.raldevan.kaeltetoolbox.core.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.Json
import java.util.concurrent.Executors

// Gemeinsame Teile von HistoryStore und FavoritesStore.

/** App-weiter Scope; ein einziger Thread hält die Schreibvorgänge in Aufrufreihenfolge. */
internal val storeScope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())

/** Eine DataStore-Datei für Verlauf und Favoriten. */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "kaeltetoolbox")

internal val json = Json { ignoreUnknownKeys = true }
