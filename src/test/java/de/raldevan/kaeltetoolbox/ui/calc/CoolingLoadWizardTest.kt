/*
 * Drives the cooling-load wizard through the Compose UI under Robolectric, from the home tile to
 * the result screen. It checks that the shown figures equal what CoolingLoadCalculator computes
 * for an equivalent CoolingLoadInput. The single test first steps forward with mostly default
 * values. It then walks back from the result, setting a field on every page, saves to HistoryStore
 * and checks the stored record. Finally it enters an area of 0 and checks that no result appears.
 * Each repeat count given to "Weiter" and "Zurück" depends on the wizard's page order, so adding
 * or removing a page shifts every step after it.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import de.raldevan.kaeltetoolbox.MainActivity
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CoolingLoadCalculator
import de.raldevan.kaeltetoolbox.core.calc.CoolingLoadInput
import de.raldevan.kaeltetoolbox.core.calc.Glazing
import de.raldevan.kaeltetoolbox.core.calc.Orientation
import de.raldevan.kaeltetoolbox.core.calc.RoomKind
import de.raldevan.kaeltetoolbox.core.calc.SunLevel
import de.raldevan.kaeltetoolbox.core.calc.WallInsulation
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.Num
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoolingLoadWizardTest {
    /**
     * Launches MainActivity, so each test starts on the home screen and reaches the wizard only
     * through its tile.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls before clicking because the node may sit outside the visible part of a scrolling
     * column; onNodeWithText fails unless exactly one node carries the text. With times = 5,
     * "Weiter" is clicked five times and so steps five pages.
     */
    private fun click(text: String, times: Int = 1) = repeat(times) { rule.onNodeWithText(text).performScrollTo().performClick() }
    /**
     * performTextReplacement replaces the whole field content, so any preset value is discarded
     * rather than appended to.
     */
    private fun type(label: String, value: String) = rule.onNodeWithText(label).performScrollTo().performTextReplacement(value)

    /** The shown capacity, range, device and load breakdown match the calculator for the same input. */
    private fun assertShows(input: CoolingLoadInput): String {
        // compute returns a nullable result, and `!!` makes the helper fail at once if this input
        // yields none.
        val r = CoolingLoadCalculator.compute(input)!!
        // Formatting with Num.format at the same number of decimals as the screen makes the
        // expected string match the shown text character for character.
        val total = Num.format(r.totalKW, 1)
        rule.onNodeWithText(total).assertExists()
        rule.onNodeWithText(rule.activity.getString(R.string.cl_range, Num.format(r.lowKW, 1), Num.format(r.highKW, 1))).assertExists()
        rule.onNodeWithText(rule.activity.getString(R.string.cl_device_value, Num.format(r.suggestedDeviceKW, 1))).assertExists()
        // Several load components can round to the same watt figure, so this takes the first of
        // all matches rather than demanding a single node.
        r.components.forEach { rule.onAllNodesWithText(Num.format(it.watts, 0) + " W")[0].assertExists() }
        // Returns the formatted total so the caller can compare it with the value saved in the
        // history record.
        return total
    }

    @Test
    fun wizardFromTileComputesSavesAndRejectsZeroArea() {
        click("Kühllast")
        click("Weiter")
        type("Raumfläche", "30")
        click("Weiter", 2)
        click("Ost")
        click("Weiter")
        click("Verschattet")
        click("Weiter", 2)
        click("Berechnen")
        // Only area, orientation and sun are given, so every other constructor parameter keeps its
        // default, which must equal the wizard's preset for the assertion to hold.
        assertShows(CoolingLoadInput(areaM2 = 30.0, orientation = Orientation.EAST, sun = SunLevel.SHADED))

        // The arrow leaves the result for the form; every field of the second set, walking back.
        rule.onNodeWithContentDescription("Zurück").performClick()
        type("Raum-Solltemperatur", "22")
        type("Außentemperatur", "35")
        click("Zurück")
        type("Zusätzliche Geräteleistung", "300")
        click("Zurück")
        click("Sonnig")
        type("Einstrahlung manuell vorgeben", "500")
        click("Zurück")
        type("Fensterfläche", "6")
        click("West")
        click("Einfachverglasung")
        click("Zurück")
        type("Anzahl Außenwände", "3")
        click("Altbau (ungedämmt)")
        // onNode requires this to be the only toggleable node on the page.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        click("Zurück")
        type("Raumfläche", "40")
        type("Raumhöhe", "3")
        click("Zurück")
        // A room kind sets its own persons (a server room none) and brings its air change.
        click("Serverraum")
        click("Weiter", 5)
        // With the server room chosen, the persons field on the fifth page after the room-kind
        // page is preset to "0".
        rule.onNodeWithText("Personen").assert(hasText("0"))
        click("Zurück", 5)
        click("Büro")
        click("Weiter", 5)
        rule.onNodeWithText("Personen").assert(hasText("2"))
        type("Personen", "4")
        click("Weiter")
        click("Berechnen")
        // Positional arguments follow the CoolingLoadInput constructor order; airChange 0.6 is
        // typed nowhere and comes from choosing Büro.
        val total = assertShows(
            CoolingLoadInput(
                RoomKind.OFFICE, 40.0, 3.0, 3, WallInsulation.OLD_BUILDING, true, 6.0, Orientation.WEST,
                Glazing.SINGLE, SunLevel.SUNNY, 4, 300.0, airChange = 0.6, targetTempC = 22.0, outdoorTempC = 35.0,
                solarInsolationOverride = 500.0,
            ),
        )
        click("Im Verlauf speichern")
        // The record just saved is expected first in HistoryStore.records.
        val rec = HistoryStore.records.first()
        // The detail joins the room kind's label and the area, here "Büro · 40 m²".
        assertEquals(listOf("coolingload", "Kühllast", total, "kW", "Büro · 40 m²"),
            listOf(rec.toolID, rec.toolTitle, rec.resultValue, rec.resultUnit, rec.detail))

        // An area of 0 gives no result.
        click("Eingaben anpassen")
        // Five steps back from the last form page reach the page with the area field.
        click("Zurück", 5)
        type("Raumfläche", "0")
        click("Weiter", 5)
        click("Berechnen")
        // The dash stands in place of the total when the area is 0.
        rule.onNodeWithText("–").assertExists()
        rule.onNodeWithText("Aufteilung der Kühllast").assertDoesNotExist()
        // Saving stays disabled while there is no result, so no record with an empty value can be
        // stored.
        rule.onNodeWithText("Im Verlauf speichern").assertIsNotEnabled()
    }
}
