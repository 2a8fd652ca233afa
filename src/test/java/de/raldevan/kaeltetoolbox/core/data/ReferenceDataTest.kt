/*
 * Robolectric tests that load the bundled reference tables through the repositories' get(ctx) with
 * the application context. They check values against published data within a percent tolerance,
 * round-trip gauge and absolute pressures, run one full cycle, verify every F-gas threshold, probe
 * a secondary fluid's state, and cover the edges of Interpolation.
 */
package de.raldevan.kaeltetoolbox.core.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import de.raldevan.kaeltetoolbox.core.calc.CycleCalculator
import de.raldevan.kaeltetoolbox.core.calc.LeakCheckCalculator
import de.raldevan.kaeltetoolbox.core.calc.PTConverter
import de.raldevan.kaeltetoolbox.core.calc.PressureReference.ABSOLUTE
import de.raldevan.kaeltetoolbox.core.calc.PressureReference.GAUGE
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine.BUBBLE
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine.DEW
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ReferenceDataTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Passes when actual is non-null and within pct percent of expected: for 2.93 at 2 % the
     * window is 2.8714…2.9886.
     */
    private fun near(expected: Double, actual: Double?, pct: Double = 2.0) =
        assertTrue("$actual vs $expected", actual != null && abs(actual - expected) <= abs(expected) * pct / 100)

    @Test
    fun refrigerants() {
        val repo = RefrigerantRepository.get(ctx)
        assertTrue(repo.refrigerants.isNotEmpty())
        val r = repo.refrigerant("R134a")!!
        // Published saturation pressures of R134a (bar abs).
        near(2.93, repo.saturationPressure(r, 0.0, DEW))
        near(10.17, repo.saturationPressure(r, 40.0, BUBBLE))
        // 150 °C and 0.01 bar lie outside the table, so the result is null rather than an
        // extrapolated value.
        assertNull(repo.saturationPressure(r, 150.0, DEW))
        assertNull(repo.saturationTemperature(r, 0.01, DEW))

        val pt = PTConverter(repo)
        val gauge = pt.saturationPressure(r, -7.5, GAUGE, DEW)!!
        // Absolute equals gauge + 1.01325 bar; the tolerance of 1e-9 % makes this practically
        // exact.
        near(gauge + 1.01325, pt.saturationPressure(r, -7.5, ABSOLUTE, DEW), 1e-9)
        // Converting the gauge pressure back gives −7.5 °C again.
        assertEquals(-7.5, pt.saturationTemperature(r, gauge, GAUGE, DEW)!!, 1e-9)
        val abs = pt.saturationPressure(r, 32.0, ABSOLUTE, BUBBLE)!!
        assertEquals(32.0, pt.saturationTemperature(r, abs, ABSOLUTE, BUBBLE)!!, 1e-9)
        // −1.5 bar gauge is −0.48675 bar absolute, which has no saturation temperature, hence
        // null.
        assertNull(pt.saturationTemperature(r, -1.5, GAUGE, DEW))

        // −10/40 °C, 5 K superheat, 2 K subcooling, η 0.7; published R134a states (IIR reference):
        // h1 (2.006 bar, −5 °C) ≈ 396.9, h2s (10.17 bar, s1) ≈ 431.5, h3 = h' (38 °C) ≈ 253.4 kJ/kg.
        val c = CycleCalculator(repo).compute(r, -10.0, 40.0, 5.0, 2.0, 0.7)!!
        near(396.9, c.suction.h, 1.0)
        near(431.5, c.dischargeIdeal.h, 1.0)
        near(253.4, c.expansion.h, 1.0)
        near(2.006, c.suction.pressure)
        near(10.17, c.discharge.pressure)
        // The refrigerating effect is h1 − h3 ≈ 396.9 − 253.4 = 143.5 kJ/kg; with work (431.5 −
        // 396.9) / 0.7 ≈ 49.4 the COP is ≈ 2.9.
        near(143.5, c.refrigeratingEffect, 3.0)
        near(2.9, c.cop, 3.0)
        assertTrue(c.cop!! in 2.0..5.0)

        // The blend R407C has glide: at one pressure the dew point lies above the bubble point.
        val blend = repo.refrigerants.first { it.hasGlide }
        val tBubble = repo.saturationTemperature(blend, 5.0, BUBBLE)!!
        val tDew = repo.saturationTemperature(blend, 5.0, DEW)!!
        // At 5 bar the dew point must lie more than 3 K above the bubble point.
        assertTrue("$tDew > $tBubble", tDew > tBubble + 3.0)
    }

    @Test
    fun fgasAndSecondaryFluids() {
        val fgas = FGasRepository.get(ctx)
        assertTrue(fgas.all.isNotEmpty())
        val r134a = fgas.refrigerant("R-134a")!!
        assertEquals(12, LeakCheckCalculator.evaluate(r134a, 5.0, false, false).intervalMonths)
        // Each threshold is the first mass, to 0.01 kg, that reaches 5 / 50 / 500 t CO₂e.
        for (r in fgas.all) for ((kg, t) in listOf(r.t12 to 5.0, r.t6 to 50.0, r.t3 to 500.0)) {
            // With GWP 1000, for example, 5.00 kg reaches 5 t while 4.99 kg stays below it.
            assertTrue("${r.name} $kg", kg * r.gwp / 1000 >= t && (kg - 0.01) * r.gwp / 1000 < t)
        }

        val fluids = SecondaryFluidRepository.get(ctx)
        assertTrue(fluids.all.isNotEmpty())
        val conc = fluids.fluid("Antifrogen N")!!.concentrations.first()
        val s = fluids.state(conc, 20.0)!!
        // The first concentration at 20 °C must give plausible density, heat capacity,
        // conductivity and viscosity.
        assertTrue(s.rho in 1000.0..1100.0 && s.cp in 3000.0..4200.0 && s.lambda in 0.3..0.6 && s.mu in 1e-3..5e-3)
        // 60 °C, or 1 K below the first table row, lies outside the table and gives null.
        assertNull(fluids.state(conc, 60.0))
        assertNull(fluids.state(conc, conc.rows.first().t - 1.0))
    }

    @Test
    fun interpolation() {
        val x = listOf(0.0, 10.0, 20.0)
        val y = listOf(2.0, 4.0, 0.0)
        // 5 lies halfway between (0, 2) and (10, 4), giving 3; 15 lies between (10, 4) and (20,
        // 0), giving 2.
        assertEquals(3.0, Interpolation.linear(x, y, 5.0)!!, 1e-12)
        assertEquals(2.0, Interpolation.linear(x, y, 15.0)!!, 1e-12)
        assertNull(Interpolation.linear(x, y, -0.1))
        assertNull(Interpolation.linear(x, y, 20.1))
        // Outside the x range, or with lists of different length, linear returns null.
        assertNull(Interpolation.linear(x, y.take(2), 5.0))
        // linearClamped holds the end values instead: −5 gives 2 and 25 gives 0.
        assertEquals(2.0, Interpolation.linearClamped(x, y, -5.0)!!, 1e-12)
        assertEquals(0.0, Interpolation.linearClamped(x, y, 25.0)!!, 1e-12)
    }
}
