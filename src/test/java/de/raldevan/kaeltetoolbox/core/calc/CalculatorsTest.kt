/*
 * Plain JVM tests of the calculators, run without Robolectric. Most expected values are written as
 * the hand formula itself, so each asserted number can be traced, and the tests also pin which
 * inputs give null and where values are clamped.
 */
package de.raldevan.kaeltetoolbox.core.calc

import de.raldevan.kaeltetoolbox.core.data.FGasRefrigerant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.PI

class CalculatorsTest {
    /**
     * Maps each component id to its watts; the !! fails the test if compute returned null.
     */
    private fun watts(r: CoolingLoadResult?) = r!!.components.associate { it.id to it.watts }

    @Test
    fun coolingLoad() {
        // Defaults: 25 m², 2.5 m, 2 walls, new building, 4 m² double south, 2 persons, ΔT 8 K.
        val base = CoolingLoadCalculator.compute(CoolingLoadInput())!!
        val w = watts(base)
        // Two walls of 5.0 m × 2.5 m minus the 4 m² window give 21 m², and 21 × 0.25 × 8 K = 42 W.
        assertEquals(0.25 * (2 * 5.0 * 2.5 - 4.0) * 8, w["walls"]!!, 1e-9)
        // Transmission 1.3 × 4 × 8 = 41.6 W plus solar 4 × 0.65 × 350 = 910 W.
        assertEquals(1.3 * 4 * 8 + 4 * 0.65 * 350, w["windows"]!!, 1e-9)
        assertEquals(240.0, w["persons"]!!, 1e-9)
        // 25 m² × (5 + 3) W/m² = 200 W.
        assertEquals(25 * (5.0 + 3.0), w["internal"]!!, 1e-9)
        // The room volume is 25 × 2.5 = 62.5 m³, so 0.34 × 62.5 × 0.5 × 8 = 85 W.
        assertEquals(0.34 * 62.5 * 0.5 * 8, w["ventilation"]!!, 1e-9)
        val sum = w.values.sum()
        // The components sum to 1518.6 W; the total is sum × 1.15 = 1.746 kW, with a band of × 1.1
        // and × 1.2 around it.
        assertEquals(sum * 1.15 / 1000, base.totalKW, 1e-9)
        assertEquals(sum * 1.1 / 1000, base.lowKW, 1e-9)
        assertEquals(sum * 1.2 / 1000, base.highKW, 1e-9)
        assertEquals(2.0, base.suggestedDeviceKW, 0.0)

        // The roof counts only with roofAbove.
        val roof = watts(CoolingLoadCalculator.compute(CoolingLoadInput(roofAbove = true)))
        // The roof adds 0.20 × 25 m² × 8 K = 40 W, booked under the walls component.
        assertEquals(w["walls"]!! + 0.20 * 25 * 8, roof["walls"]!!, 1e-9)
        // Target above outdoor: no transmission or ventilation, only the solar gain.
        val warm = watts(CoolingLoadCalculator.compute(CoolingLoadInput(targetTempC = 35.0, roofAbove = true)))
        assertEquals(0.0, warm["walls"]!!, 0.0)
        assertEquals(0.0, warm["ventilation"]!!, 0.0)
        assertEquals(4 * 0.65 * 350, warm["windows"]!!, 1e-9)
        // Windows larger than the walls: the wall term is zero, not negative.
        val glass = watts(CoolingLoadCalculator.compute(CoolingLoadInput(windowAreaM2 = 40.0)))
        // 40 m² of window exceeds the 21 m² of wall, and the result is floored at zero.
        assertEquals(0.0, glass["walls"]!!, 0.0)

        // A zero area or a zero ceiling height makes compute return null.
        assertNull(CoolingLoadCalculator.compute(CoolingLoadInput(areaM2 = 0.0)))
        assertNull(CoolingLoadCalculator.compute(CoolingLoadInput(ceilingHeightM = 0.0)))
        // suggestedDevice goes up to the next size (2.1 → 2.5), keeps an exact size (25 → 25) and
        // stops at 25 for larger loads.
        assertEquals(2.5, CoolingLoadCalculator.suggestedDevice(2.1), 0.0)
        assertEquals(25.0, CoolingLoadCalculator.suggestedDevice(25.0), 0.0)
        assertEquals(25.0, CoolingLoadCalculator.suggestedDevice(40.0), 0.0)
    }

    @Test
    fun chargeCompressorMassFlow() {
        val half = ChargeCalculator.charge(10.0, 0.5, 1200.0, 30.0)
        // 10 × 0.5 × 1200 / 1000 = 6.0 for the liquid and 10 × 0.5 × 30 / 1000 = 0.15 for the
        // vapour.
        assertEquals(6.0, half.liquidMass, 1e-9)
        assertEquals(0.15, half.vaporMass, 1e-9)
        // Fill fraction clamped to 0…1.
        assertEquals(ChargeCalculator.charge(10.0, 1.0, 1200.0, 30.0), ChargeCalculator.charge(10.0, 1.3, 1200.0, 30.0))
        assertEquals(ChargeCalculator.charge(10.0, 0.0, 1200.0, 30.0), ChargeCalculator.charge(10.0, -0.5, 1200.0, 30.0))

        val flow = CompressorFlowCalculator.compute(0.1, 10.0, 0.8)!!
        // The suction flow is 36; the swept flow is 36 / 0.8 = 45, and at efficiency 1.0 both are
        // 36.
        assertEquals(36.0, flow.suctionVolumeFlow, 1e-9)
        assertEquals(45.0, flow.sweptVolumeFlow, 1e-9)
        assertEquals(36.0, CompressorFlowCalculator.compute(0.1, 10.0, 1.0)!!.sweptVolumeFlow, 1e-9)
        // Efficiency 0, efficiency above 1 and a zero first input all give null.
        assertNull(CompressorFlowCalculator.compute(0.1, 10.0, 0.0))
        assertNull(CompressorFlowCalculator.compute(0.1, 10.0, 1.01))
        assertNull(CompressorFlowCalculator.compute(0.0, 10.0, 0.8))

        assertEquals(10.0 / 150.0, MassFlowCalculator.massFlow(10.0, 150.0)!!, 1e-12)
        // A zero divisor gives null, not infinity.
        assertNull(MassFlowCalculator.massFlow(10.0, 0.0))

        // The arguments are in opposite order: superheat 5 − (−2) = 7 K, subcooling 40 − 35 = 5 K.
        assertEquals(7.0, SuperheatCalculator.superheat(5.0, -2.0), 1e-12)
        assertEquals(5.0, SubcoolingCalculator.subcooling(35.0, 40.0), 1e-12)
        // Superheat reads the dew line and subcooling reads the bubble line.
        assertEquals(SaturationLine.DEW, SuperheatCalculator.line)
        assertEquals(SaturationLine.BUBBLE, SubcoolingCalculator.line)
    }

    @Test
    fun friction() {
        // Water in a 10 mm bore, 1 m. Laminar (Re ≈ 1273): Hagen-Poiseuille, roughness has no effect.
        val lam = FrictionCalculator.compute(0.01, 10.0, 1.0, 0.0015, 1000.0, 1e-3)!!
        assertTrue(lam.reynolds < 2300)
        assertEquals(64.0 / lam.reynolds, lam.frictionFactor, 1e-12)
        // Hagen-Poiseuille gives 128·μ·L·Q / (π·d⁴) with μ 1e-3, L 1, Q 1e-5 and d⁴ 1e-8.
        assertEquals(128 * 1e-3 * 1.0 * 1e-5 / (PI * 1e-8), lam.pressureDropPa, 1e-6)
        // A roughness of 0.5 instead of 0.0015 leaves the laminar result unchanged.
        assertEquals(lam, FrictionCalculator.compute(0.01, 10.0, 1.0, 0.5, 1000.0, 1e-3))
        // Turbulent (Re ≈ 12732): near Blasius for a smooth pipe, and roughness raises λ.
        val turb = FrictionCalculator.compute(0.1, 10.0, 1.0, 0.0015, 1000.0, 1e-3)!!
        assertTrue(turb.reynolds > 2300)
        assertEquals(0.316 / Math.pow(turb.reynolds, 0.25), turb.frictionFactor, 0.0015)
        // The rough pipe's friction factor exceeds 1.5 times the smooth one.
        assertTrue(FrictionCalculator.compute(0.1, 10.0, 1.0, 0.5, 1000.0, 1e-3)!!.frictionFactor > turb.frictionFactor * 1.5)
        assertNull(FrictionCalculator.compute(0.1, 0.0, 1.0, 0.0015, 1000.0, 1e-3))
    }

    @Test
    fun leakCheck() {
        // A test refrigerant with GWP 1000 and thresholds of 5, 50 and 500 kg for the 12, 6 and 3
        // month intervals.
        val r = FGasRefrigerant("X", 1000.0, t12 = 5.0, t6 = 50.0, t3 = 500.0)
        fun eval(kg: Double, herm: Boolean = false, les: Boolean = false) = LeakCheckCalculator.evaluate(r, kg, herm, les)
        // 4.9 kg lies below the 5 kg threshold, so there is no interval and no inspection duty.
        assertNull(eval(4.9).intervalMonths)
        assertFalse(eval(4.9).hasInspectionDuty)
        assertEquals(12, eval(5.0).intervalMonths)
        // 5 kg × 1000 / 1000 = 5 t CO₂e.
        assertEquals(5.0, eval(5.0).co2EquivalentTonnes, 1e-12)
        assertEquals(6, eval(50.0).intervalMonths)
        assertEquals(3, eval(500.0).intervalMonths)
        // A leak detection system is required from 500 kg on, not at 499 kg.
        assertTrue(eval(500.0).requiresLeakDetectionSystem)
        assertFalse(eval(499.0).requiresLeakDetectionSystem)
        // Hermetic doubles only t12.
        assertNull(eval(9.9, herm = true).intervalMonths)
        assertEquals(12, eval(10.0, herm = true).intervalMonths)
        assertEquals(6, eval(50.0, herm = true).intervalMonths)
        assertEquals(3, eval(500.0, herm = true).intervalMonths)
        // A leak detection system doubles the interval and lifts the LES duty.
        assertEquals(24, eval(5.0, les = true).intervalMonths)
        val top = eval(500.0, les = true)
        assertEquals(6, top.intervalMonths)
        assertFalse(top.requiresLeakDetectionSystem)
        // The leak detection system changes no thresholds, so 1 kg still has no interval.
        assertNull(eval(1.0, les = true).intervalMonths)
    }

    @Test
    fun unitsAndSolar() {
        val temp = UnitDimension.all.first { it.id == "temperature" }
        val (c, f) = listOf("C", "F").map { id -> temp.units.first { it.id == id } }
        // 20 °C → 68 °F, 100 °C → 212 °F, −40 is the same on both scales, and C to C leaves the
        // value as it is.
        assertEquals(68.0, temp.convert(20.0, c, f), 1e-9)
        assertEquals(212.0, temp.convert(100.0, c, f), 1e-9)
        assertEquals(-40.0, temp.convert(-40.0, f, c), 1e-9)
        assertEquals(21.5, temp.convert(21.5, c, c), 1e-12)
        val press = UnitDimension.all.first { it.id == "pressure" }
        val (bar, psi) = listOf("bar", "psi").map { id -> press.units.first { it.id == id } }
        // 1 bar ≈ 14.5038 psi.
        assertEquals(14.5038, press.convert(1.0, bar, psi), 1e-4)

        // offlineScale is 1 at latitude 50, gives the same value at ±latitude, and differs from 1
        // by more than 0.01 at 30.
        assertEquals(1.0, SolarEstimator.offlineScale(50.0), 1e-12)
        assertEquals(SolarEstimator.offlineScale(50.0), SolarEstimator.offlineScale(-50.0), 1e-9)
        assertEquals(SolarEstimator.offlineScale(30.0), SolarEstimator.offlineScale(-30.0), 1e-9)
        assertNotEquals(1.0, SolarEstimator.offlineScale(30.0), 0.01)
        // Near the pole the raw ratio is far below 0.6 and is clamped.
        assertTrue(SolarEstimator.clearSkyPeakGHI(85.0, 172) / SolarEstimator.centralEuropeReference < 0.6)
        assertEquals(0.6, SolarEstimator.offlineScale(85.0), 0.0)
        assertEquals(0.6, SolarEstimator.offlineScale(-85.0), 0.0)
    }
}
