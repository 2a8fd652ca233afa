/*
 * Loads the bundled refrigerant JSON once, sorts entries by name with a German collator, and
 * serves them as a list and a name map, caching one instance under double-checked locking.
 */
package de.raldevan.kaeltetoolbox.core.data

import android.content.Context
import java.text.Collator
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

/**
 * Reads the bundled F-Gas refrigerant database (assets/fgas_refrigerants.json) and provides
 * lookups by refrigerant name.
 */
class FGasRepository private constructor(
    val all: List<FGasRefrigerant>,
) {

    /**
     * With duplicate names, the later entry in sorted order wins.
     */
    private val byName = all.associateBy { it.name }

    /**
     * Exact, case-sensitive match; unknown names return null.
     */
    fun refrigerant(name: String): FGasRefrigerant? = byName[name]

    companion object {

        @Volatile
        private var instance: FGasRepository? = null

        /**
         * Unknown JSON fields are ignored instead of failing decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }

        fun get(context: Context): FGasRepository =
            instance ?: synchronized(this) {
                // Rechecks inside the lock so only one thread loads.
                instance ?: load(context).also { instance = it }
            }

        /** Loads and sorts the refrigerants; any failure yields an empty repository. */
        private fun load(context: Context): FGasRepository {
            return try {
                val text = context.assets
                    .open(ASSET)
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
                val bundle = json.decodeFromString<FGasRefrigerantBundle>(text)
                val collator = Collator.getInstance(Locale.GERMAN)
                FGasRepository(
                    bundle.refrigerants.sortedWith(compareBy(collator) { it.name }),
                )
            } catch (e: Exception) {
                // This empty result is cached too, so later calls never retry.
                FGasRepository(emptyList())
            }
        }

        private const val ASSET = "fgas_refrigerants.json"
    }
}
