package de.raldevan.kaeltetoolbox.core.store

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import java.util.concurrent.atomic.AtomicLong

// Persistenter Berechnungs-Verlauf via DataStore (JSON in einem String).
// Sammelt die Berechnungen aller Tools. Der Store hält nur den
// ApplicationContext (kein Leak).
object HistoryStore {

    private var appContext: Context? = null
    private var load: Job? = null
    val HISTORY: Preferences.Key<String> = stringPreferencesKey("history_json")

    // Snapshot-State-Liste: UI rekomponiert von selbst bei Mutation.
    val records: SnapshotStateList<CalcRecord> = mutableStateListOf()

    // Monotoner Zähler als Sequenz — garantiert eindeutige ids auch bei
    // mehreren Berechnungen in derselben Millisekunde.
    private val counter = AtomicLong(System.currentTimeMillis() * 1000)

    fun init(context: Context) {
        // Only the first call counts; later calls, even with another context, do nothing.
        if (appContext != null) return
        appContext = context.applicationContext
        load = storeScope.launch {
            val loaded = context.applicationContext.dataStore.data.first()
                .get(HISTORY)?.let {
                    // Unreadable JSON gives an empty history, and the next persist overwrites the
                    // stored string.
                    runCatching { json.decodeFromString(serializer<List<CalcRecord>>(), it) }
                        .getOrNull()
                } ?: emptyList()
            // Defensiv: kollidierende Sequenzen entfernen, neueste zuerst.
            val merged = (records + loaded)
                .distinctBy { it.seq }
                .sortedByDescending { it.seq }
            // Records added before loading finished stay in the list, merged with the stored ones.
            records.clear()
            records.addAll(merged)
        }
    }

    fun add(
        toolID: String,
        toolTitle: String,
        resultValue: String,
        resultUnit: String,
        detail: String,
    ) {
        // Index 0 keeps the newest first, the same order init sorts into.
        records.add(
            0,
            CalcRecord(
                toolID = toolID,
                toolTitle = toolTitle,
                resultValue = resultValue,
                resultUnit = resultUnit,
                detail = detail,
                seq = counter.incrementAndGet(),
            ),
        )
        persist()
    }

    fun clear() {
        records.clear()
        persist()
    }

    private fun persist() {
        // Before init nothing is written; those records are saved by a later persist once init has
        // run.
        val ctx = appContext ?: return
        storeScope.launch {
            // Copied once the stored history is merged in, so an early write keeps it.
            load?.join()
            val snapshot = records.toList()
            ctx.dataStore.edit {
                it[HISTORY] = json.encodeToString(serializer<List<CalcRecord>>(), snapshot)
            }
        }
    }
}
