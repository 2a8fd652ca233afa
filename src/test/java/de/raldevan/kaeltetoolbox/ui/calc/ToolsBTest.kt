/*
 * Opens superheat, subcooling, PT, COP, log p-h, units, leak-check and secondary-fluid tools from
 * their home tiles. It checks that each shows what its core calculator gives for the same inputs.
 * The open helper clicks the first tile match and waits for a label, and check types one value,
 * asserts the expected strings, then empties the field and expects the dash. Refrigerant tools use
 * R134a from RefrigerantRepository. Leak check reads FGasRepository, and secondary fluids read
 * SecondaryFluidRepository. Values not typed by a test must equal the screen's presets for the
 * recomputed result to match.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import de.raldevan.kaeltetoolbox.MainActivity
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CycleCalculator
import de.raldevan.kaeltetoolbox.core.calc.LeakCheckCalculator
import de.raldevan.kaeltetoolbox.core.calc.PTConverter
import de.raldevan.kaeltetoolbox.core.calc.PressureReference.GAUGE
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.core.calc.SubcoolingCalculator
import de.raldevan.kaeltetoolbox.core.calc.SuperheatCalculator
import de.raldevan.kaeltetoolbox.core.calc.UnitDimension
import de.raldevan.kaeltetoolbox.core.data.FGasRepository
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.core.data.SecondaryFluidRepository
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.Num
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each tool opened from its home tile computes what its core calculator computes for the same inputs. */
@RunWith(RobolectricTestRunner::class)
class ToolsBTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private val refs by lazy { RefrigerantRepository.get(rule.activity) }
    /**
     * Lazy, since the repository needs rule.activity, which exists only after the rule has
     * started.
     */
    private val r134a by lazy { refs.refrigerant("R134a")!! }

    private fun str(id: Int) = rule.activity.getString(id)

    private fun open(titleRes: Int, waitFor: String) {
        // The title may appear on more than one node, so the first match is used; hyphens get the
        // same zero-width space the tile text carries.
        rule.onAllNodesWithText(str(titleRes).replace("-", "-\u200B")).onFirst().performScrollTo().performClick()
        // Waits up to 5 seconds for the given text, which marks the tool screen as loaded.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(waitFor).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Requiring a set-text action picks the input field rather than a node that only shows the
     * label; unlike ToolsATest, this helper does not scroll.
     */
    private fun type(label: String, text: String) = rule.onNode(hasText(label) and hasSetTextAction()).performTextReplacement(text)

    /**
     * Takes the first of all matches, so a string shown more than once does not fail the
     * assertion.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text).onFirst().assertExists()

    /** Sets one field and expects every text of [expected]; then empties it and expects the dash. */
    private fun check(label: String, text: String, vararg expected: String) {
        type(label, text)
        expected.forEach(::shows)
        type(label, "")
        // The dash after emptying shows the result depends on this field.
        shows("–")
    }

    /**
     * Superheat and subcooling share this flow. Gauge pressure 3.5 gives tSat on the given
     * saturation line, and the typed actual temperature 12 is compared with calc(12.0, tSat),
     * measured value first.
     */
    private fun saturationTool(titleRes: Int, pRes: Int, tRes: Int, line: SaturationLine, calc: (Double, Double) -> Double) {
        open(titleRes, str(pRes))
        type(str(pRes), "3.5")
        val tSat = PTConverter(refs).saturationTemperature(r134a, 3.5, GAUGE, line)!!
        check(str(tRes), "12", Num.format(calc(12.0, tSat), 1))
    }

    @Test fun superheat() = saturationTool(
        R.string.tool_superheat_title, R.string.field_suction_pressure, R.string.field_actual_suction_temp,
        SaturationLine.DEW, SuperheatCalculator::superheat,
    )

    @Test fun subcooling() = saturationTool(
        R.string.tool_subcooling_title, R.string.field_cond_pressure, R.string.field_actual_liquid_temp,
        SaturationLine.BUBBLE, SubcoolingCalculator::subcooling,
    )

    @Test fun ptBothDirections() {
        val pt = PTConverter(refs)
        open(R.string.tool_pt_title, str(R.string.field_pressure))
        type(str(R.string.field_pressure), "5")
        shows(Num.format(pt.saturationTemperature(r134a, 5.0, GAUGE, SaturationLine.DEW)!!, 1))
        // Switches the converter to temperature-to-pressure, so the same screen is checked in the
        // opposite direction.
        rule.onNodeWithText(str(R.string.pt_dir_temp_to_pressure)).performClick()
        check(str(R.string.field_temperature), "20", Num.format(pt.saturationPressure(r134a, 20.0, GAUGE, SaturationLine.DEW)!!, 2))
    }

    @Test fun copComputesAndSaves() {
        open(R.string.tool_cop_title, str(R.string.field_evap_temp_t0))
        // Only the evaporation temperature is typed, so 40, 5, 2 and 0.7 must equal the values the
        // COP screen presets.
        val cycle = CycleCalculator(refs).compute(r134a, -5.0, 40.0, 5.0, 2.0, 0.7)!!
        // cop is nullable, and `!!` fails the test if this cycle yields none.
        val cop = Num.format(cycle.cop!!, 2)
        type(str(R.string.field_evap_temp_t0), "-5")
        shows("${Num.format(cycle.refrigeratingEffect, 1)} kJ/kg")
        rule.onNodeWithText(str(R.string.save_to_history)).performScrollTo().performClick()
        val saved = HistoryStore.records.first()
        assertEquals(listOf("cop", str(R.string.history_cop), cop), listOf(saved.toolID, saved.toolTitle, saved.resultValue))
        // Retyping -5 restores the result that the saved record was checked against, and the COP
        // must reappear.
        check(str(R.string.field_evap_temp_t0), "-5", cop)
    }

    @Test fun logph() {
        open(R.string.tool_logph_title, str(R.string.field_cond_temp_tc))
        val cycle = CycleCalculator(refs).compute(r134a, -10.0, 35.0, 5.0, 2.0, 0.7)!!
        // Only the condensation temperature is typed, so -10, 5, 2 and 0.7 must equal the log p-h
        // screen's presets.
        check(str(R.string.field_cond_temp_tc), "35", Num.format(cycle.cop!!, 2), "${Num.format(cycle.compressorWork, 0)} kJ/kg")
    }

    @Test fun unitsBothWays() {
        // The first dimension's unit list is split into its first two units.
        val dim = UnitDimension.all.first()
        val (c, k) = dim.units
        open(R.string.tool_units_title, str(R.string.units_field_value))
        type(str(R.string.units_field_value), "20")
        shows(Num.format(dim.convert(20.0, c, k), 4))
        // First chip row is the source unit, second the target unit.
        rule.onAllNodes(hasText(k.symbol) and hasClickAction())[0].performClick()
        rule.onAllNodes(hasText(c.symbol) and hasClickAction())[1].performClick()
        // With the chips swapped, the expected figure is the reverse conversion of 20, to four
        // decimals.
        check(str(R.string.units_field_value), "20", Num.format(dim.convert(20.0, k, c), 4))
    }

    @Test fun leakcheck() {
        open(R.string.tool_leakcheck_title, str(R.string.field_fill_mass))
        // The F-gas repository keys the refrigerant as "R-134a", with a hyphen, unlike the
        // refrigerant repository's "R134a".
        val gas = FGasRepository.get(rule.activity).refrigerant("R-134a")!!
        type(str(R.string.field_fill_mass), "40")
        val plain = LeakCheckCalculator.evaluate(gas, 40.0, false, false)
        shows(rule.activity.getString(R.string.leak_interval_months, plain.intervalMonths!!))
        shows(Num.format(plain.co2EquivalentTonnes, 2) + " t")
        // The second toggleable node corresponds to the last argument of evaluate, which the next
        // line sets to true.
        rule.onAllNodes(isToggleable())[1].performClick()
        val les = LeakCheckCalculator.evaluate(gas, 40.0, false, true).intervalMonths!!
        check(str(R.string.field_fill_mass), "40", rule.activity.getString(R.string.leak_interval_months, les))
    }

    @Test fun secondaryfluids() {
        open(R.string.tool_secondaryfluids_title, "T (°C)")
        val sf = SecondaryFluidRepository.get(rule.activity)
        // Takes the concentration whose mass fraction is exactly 0.3; first throws if none
        // matches.
        val conc = sf.fluid("Antifrogen N")!!.concentrations.first { it.massFraction == 0.3 }
        // Density at 0 °C is shown to one decimal with the unit kg/m³.
        check("T (°C)", "0", "${Num.format(sf.state(conc, 0.0)!!.rho, 1)} kg/m³")
    }
}
