/*
 * Loads secondary fluid data once from a bundled JSON asset and answers lookups by id and property
 * interpolation by temperature. get creates one shared instance lazily; state interpolates four
 * columns of a concentration's rows.
 */
package de.raldevan.kaeltetoolbox.core.data

import android.content.Context
import kotlinx.serialization.json.Json

class SecondaryFluidRepository private constructor(val all: List<SecondaryFluid>) {
    /**
     * Duplicate ids keep the last fluid listed.
     */
    private val byID = all.associateBy { it.id }

    fun fluid(id: String): SecondaryFluid? = byID[id]

    fun state(concentration: SecondaryFluidConcentration, temperatureC: Double): SecondaryFluidState? {
        val rows = concentration.rows
        val xs = rows.map { it.t }
        // If any property interpolates to null, the whole state is null.
        return SecondaryFluidState(
            Interpolation.linear(xs, rows.map { it.rho }, temperatureC) ?: return null,
            Interpolation.linear(xs, rows.map { it.cp }, temperatureC) ?: return null,
            Interpolation.linear(xs, rows.map { it.lambda }, temperatureC) ?: return null,
            Interpolation.linear(xs, rows.map { it.mu }, temperatureC) ?: return null,
        )
    }

    companion object {
        @Volatile
        private var instance: SecondaryFluidRepository? = null
        /**
         * Extra JSON keys in the asset are ignored instead of failing decoding.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * The volatile read skips the lock once loaded; the inner check stops racing threads from
         * loading twice.
         */
        fun get(context: Context): SecondaryFluidRepository =
            instance ?: synchronized(this) { instance ?: load(context).also { instance = it } }

        // An unreadable or malformed asset yields an empty repository.
        private fun load(context: Context): SecondaryFluidRepository {
            return try {
                val text = context.assets.open("secondary_fluids.json").bufferedReader().use { it.readText() }
                SecondaryFluidRepository(json.decodeFromString(SecondaryFluidBundle.serializer(), text).fluids)
            } catch (_: Exception) {
                SecondaryFluidRepository(emptyList())
            }
        }
    }
}
