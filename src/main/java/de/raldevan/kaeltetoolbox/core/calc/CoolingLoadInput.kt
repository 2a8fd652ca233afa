package de.raldevan.kaeltetoolbox.core.calc

/** Eingaben für die vereinfachte Kühllast-Abschätzung. */
data class CoolingLoadInput(
    val roomKind: RoomKind = RoomKind.LIVING,
    val areaM2: Double = 25.0,
    val ceilingHeightM: Double = 2.5,
    val exteriorWalls: Int = 2,
    val insulation: WallInsulation = WallInsulation.NEW_BUILDING,
    val roofAbove: Boolean = false,
    val windowAreaM2: Double = 4.0,
    val orientation: Orientation = Orientation.SOUTH,
    val glazing: Glazing = Glazing.DOUBLE,
    val sun: SunLevel = SunLevel.NORMAL,
    val persons: Int = 2,
    val equipmentW: Double = 0.0,
    val airChange: Double = 0.5,
    val targetTempC: Double = 24.0,
    val outdoorTempC: Double = 32.0,
    /** Skalierungsfaktor für die Sonneneinstrahlung. */
    val solarScale: Double = 1.0,
    /** Überschreibt die Einstrahlung, falls gesetzt. */
    val solarInsolationOverride: Double? = null,
)
