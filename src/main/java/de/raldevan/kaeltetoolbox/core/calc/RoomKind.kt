/*
 * Lists room types with a title resource, lighting and equipment watts per square metre, a default
 * person count and an air change rate; the server room has 150 W/m² equipment and no default
 * persons.
 */
package de.raldevan.kaeltetoolbox.core.calc

import androidx.annotation.StringRes
import de.raldevan.kaeltetoolbox.R

enum class RoomKind(
    @StringRes val titleRes: Int,
    val lightingWperM2: Double,
    val equipmentWperM2: Double,
    val defaultPersons: Int,
    val airChange: Double // Luftwechselrate [1/h]
) {
    LIVING(R.string.room_living, 5.0, 3.0, 2, 0.5),
    BEDROOM(R.string.room_bedroom, 5.0, 2.0, 2, 0.5),
    OFFICE(R.string.room_office, 10.0, 12.0, 2, 0.6),
    SERVER(R.string.room_server, 2.0, 150.0, 0, 0.3)
}
