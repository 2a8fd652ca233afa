/*
 * Opens the friction, charge, capacity, mass-flow and compressor tools from their home tiles and
 * fills in their fields. Each test recomputes the expected figures with the matching core
 * calculator, using properties from RefrigerantRepository. It checks that the formatted strings
 * are on screen, and clearShowsDash then empties one field and expects the value to vanish. The
 * refrigerant each test reads must match the screen's selection. The mass-flow test picks R32 by
 * chip, and the others rely on the tool's preselection, R410A for charge and R134a for the rest.
 * Only the friction test also saves to HistoryStore.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import de.raldevan.kaeltetoolbox.MainActivity
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CapacityCalculator
import de.raldevan.kaeltetoolbox.core.calc.ChargeCalculator
import de.raldevan.kaeltetoolbox.core.calc.CompressorFlowCalculator
import de.raldevan.kaeltetoolbox.core.calc.FrictionCalculator
import de.raldevan.kaeltetoolbox.core.calc.MassFlowCalculator
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine.BUBBLE
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine.DEW
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.Num
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Friction, charge, capacity, mass flow and compressor, each opened from its home tile. */
@RunWith(RobolectricTestRunner::class)
class ToolsATest {
    /**
     * The rule starts MainActivity, so every test enters its tool through the home screen.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Lazy because rule.activity is only available once the rule has started the activity.
     */
    private val repo by lazy { RefrigerantRepository.get(rule.activity) }
    private fun s(id: Int) = rule.activity.getString(id)
    /**
     * `!!` fails the test outright if the repository knows no refrigerant under that id.
     */
    private fun ref(id: String) = repo.refrigerant(id)!!

    /**
     * Opens the tool from its tile, waits for the repository, clicks the chip (while still on
     * screen), types the fields (label → text).
     */
    private fun open(titleRes: Int, chip: String?, vararg fields: Pair<Int, String>) {
        // Tile titles carry a zero-width space (U+200B) after each hyphen, so the matcher inserts
        // the same character to match the shown text.
        val tile = hasText(s(titleRes).replace("-", "-\u200B"))
        // Scrolls the home screen's scrollable container until the tile is composed; onNode fails
        // if more than one scrollable node exists.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(tile)
        rule.onNode(tile).performClick()
        // The first field's label appearing marks the screen as loaded, and the wait allows up to
        // 10 seconds; fields must hold at least one pair, or fields[0] throws.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(s(fields[0].first))).fetchSemanticsNodes().isNotEmpty() }
        chip?.let { rule.onNodeWithText(it).performClick() }
        fields.forEach { (label, text) -> field(label).performTextReplacement(text) }
    }

    /**
     * Requiring a set-text action picks the input field itself rather than any other node showing
     * the same label text.
     */
    private fun field(label: Int) = rule.onNode(hasText(s(label)) and hasSetTextAction()).performScrollTo()

    private fun shows(text: String) = rule.onNodeWithText(text).performScrollTo()

    /** An emptied field leaves the result uncomputable: the value goes and "–" shows. */
    private fun clearShowsDash(label: Int, shown: String) {
        // Emptying the field with "" removes the input, so the tool has nothing to compute from.
        field(label).performTextReplacement("")
        rule.onNodeWithText(shown).assertDoesNotExist()
        // Several dashes may be on screen, so only the first match is required.
        rule.onAllNodes(hasText("–"))[0].assertExists()
    }

    @Test
    fun frictionComputesSavesAndDashes() {
        open(
            R.string.tool_friction_title, s(R.string.phase_liquid),
            R.string.field_ref_temp_saturation to "5", R.string.field_massflow to "0.08",
            R.string.field_pipe_inner_diameter to "16", R.string.field_pipe_length to "20",
            R.string.field_roughness_inner to "0.002",
        )
        val r = ref("R134a")
        // Liquid phase was chosen, so density and viscosity are read on the BUBBLE line at 5 °C.
        // The typed 0.08, 16, 20 and 0.002 are passed unchanged.
        val res = FrictionCalculator.compute(0.08, 16.0, 20.0, 0.002, repo.density(r, 5.0, BUBBLE)!!, repo.viscosity(r, 5.0, BUBBLE)!!)!!
        // The calculator returns pascals, and the screen shows kilopascals to one decimal, so the
        // value is divided by 1000.
        val kPa = Num.format(res.pressureDropPa / 1000.0, 1)
        shows(kPa)
        shows(Num.format(res.reynolds, 0))
        shows(Num.format(res.frictionFactor, 4))

        // Counting records first proves that the save adds exactly one record.
        val before = HistoryStore.records.size
        rule.onNodeWithText(s(R.string.save_to_history)).performScrollTo().performClick()
        // Lets the save finish before the store is read.
        rule.waitForIdle()
        assertEquals(before + 1, HistoryStore.records.size)
        with(HistoryStore.records.first()) {
            assertEquals("friction" to kPa, toolID to resultValue)
            assertEquals("kPa", resultUnit)
        }
        clearShowsDash(R.string.field_massflow, kPa)
    }

    @Test
    fun chargeComputesAndDashes() {
        open(
            R.string.tool_charge_title, null,
            R.string.field_system_volume to "20", R.string.field_fill_level_liquid to "50",
            R.string.field_ref_temp_saturation to "10",
        )
        val r = ref("R410A")
        // The fill level typed as 50 is passed as the fraction 0.5. Liquid density comes from the
        // BUBBLE line and vapour density from the DEW line, both at 10 °C.
        val res = ChargeCalculator.charge(20.0, 0.5, repo.density(r, 10.0, BUBBLE)!!, repo.density(r, 10.0, DEW)!!)
        val kg = Num.format(res.totalMass, 2)
        shows(kg)
        shows("${Num.format(res.vaporMass, 2)} kg")
        clearShowsDash(R.string.field_system_volume, kg)
    }

    @Test
    fun capacityComputesAndDashes() {
        open(
            R.string.tool_capacity_title, null,
            R.string.field_evap_temp_t0 to "-5", R.string.field_cond_temp_tc to "35",
            R.string.leg_massflow_kgs to "0.1",
        )
        val r = ref("R134a")
        // The enthalpy pair is read with the evaporator side on DEW at -5 °C and the condenser
        // side on BUBBLE at 35 °C, with the typed mass flow 0.1.
        val kw = Num.format(CapacityCalculator.capacity(0.1, repo.enthalpy(r, -5.0, DEW)!!, repo.enthalpy(r, 35.0, BUBBLE)!!), 2)
        shows(kw)
        clearShowsDash(R.string.field_cond_temp_tc, kw)
    }

    @Test
    fun massFlowComputesAndDashes() {
        open(
            R.string.tool_massflow_title, "R32",
            R.string.field_cooling_capacity_q0 to "8", R.string.field_evap_temp_t0 to "-5",
            R.string.field_cond_temp_tc to "35",
        )
        val r = ref("R32")
        // The enthalpy difference h_dew(-5 °C) − h_bubble(35 °C) is passed with the 8 kW capacity.
        val mdot = MassFlowCalculator.massFlow(8.0, repo.enthalpy(r, -5.0, DEW)!! - repo.enthalpy(r, 35.0, BUBBLE)!!)!!
        // The main figure is in g/s, so kg/s is multiplied by 1000; for example, 0.05 kg/s gives
        // 50.0.
        val gs = Num.format(mdot * 1000, 1)
        shows(gs)
        shows("${Num.format(mdot, 5)} kg/s")
        clearShowsDash(R.string.field_cooling_capacity_q0, gs)
    }

    @Test
    fun compressorReadsEvaporationAsTemperatureAndDashes() {
        open(
            R.string.tool_compressor_title, null,
            R.string.field_massflow to "0.08", R.string.field_evap_temp_t0 to "-5",
            R.string.field_volumetric_eff_lambda to "80",
        )
        // The efficiency typed as 80 is passed as 0.8, and the density is read on the DEW line at
        // the evaporation temperature of -5 °C.
        val res = CompressorFlowCalculator.compute(0.08, repo.density(ref("R134a"), -5.0, DEW)!!, 0.8)!!
        val swept = Num.format(res.sweptVolumeFlow, 2)
        shows(swept)
        clearShowsDash(R.string.field_volumetric_eff_lambda, swept)
    }
}
