/*
 * Draws a log p-h diagram for a refrigerant on a Compose Canvas and wraps it in a screen through
 * CalcLoader. The chart builds the saturation dome from bubble and dew points and picks axis
 * ranges either around a given cycle or from the dome. Enthalpy maps linearly and pressure by
 * base-10 logarithm into a padded plot rectangle. Grid and axis labels are drawn first on the
 * native canvas, then the dome curves and the cycle polygon inside a clip to that rectangle.
 */
package de.raldevan.kaeltetoolbox.ui.calc

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.CycleResult
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.ui.theme.KT
import kotlin.math.log10
import kotlin.math.max

/** Screen mit dem log p-h-Diagramm. */
@Composable
fun LogPHScreen(onBack: () -> Unit) = CalcLoader(
    title = stringResource(R.string.tool_logph_title),
    subtitle = stringResource(R.string.tool_logph_subtitle),
    toolId = "logph",
    onBack = onBack,
    content = { LogPHScreenContent(it) },
)

/**
 * log p-h-Diagramm: Druckachse logarithmisch (Dekaden beschriftet), Enthalpie linear.
 * Druck in bar absolut.
 */
@Composable
internal fun LogPHChart(refrigerant: Refrigerant, cycle: CycleResult?) {
    val liquid = refrigerant.saturation.map { it.hL to it.pBubble }
    val vapor = refrigerant.saturation.map { it.hV to it.pDew }
    val domePts = liquid + vapor
    // Non-positive pressures are dropped here because they have no logarithm; polyline skips them
    // for the same reason.
    val pAll = domePts.map { it.second }.filter { it > 0 }
    val hAll = domePts.map { it.first }

    // Achsenbereich: mit Kreisprozess um diesen herum, sonst aus der Nassdampfkurve
    val pMin: Double; val pMax: Double
    if (cycle != null) {
        // The cycle sets the pressure range, e.g. 2 bar suction and 10 bar discharge give an axis
        // from 1 to 17 bar.
        pMin = cycle.suction.pressure * 0.5
        pMax = cycle.discharge.pressure * 1.7
    } else {
        // The 0.05 bar floor keeps log10 finite; an empty dome falls back to 0.05 to 1.1 bar.
        pMin = max(0.05, pAll.minOrNull() ?: 0.05)
        pMax = (pAll.maxOrNull() ?: 1.0) * 1.1
    }
    val hMin: Double; val hMax: Double
    if (cycle != null) {
        val a = cycle.liquid.h; val b = cycle.discharge.h
        // Padding is 15 % of the liquid-to-discharge span but at least 10 kJ/kg, e.g. 250 and 430
        // give 27, so the axis runs from 223 to 457.
        val pad = max((b - a) * 0.15, 10.0)
        hMin = a - pad; hMax = b + pad
    } else {
        hMin = hAll.minOrNull() ?: 0.0; hMax = hAll.maxOrNull() ?: 1.0
    }

    val liquidColor = Color(0xFF64B5F6)
    val vaporColor = Color(0xFFFF8A65)
    val tint = KT.tint("logph")
    val grid = KT.Stroke
    val secondaryArgb = KT.TextSecondary.toArgb()

    Canvas(Modifier.fillMaxWidth().aspectRatio(1.25f)) {
        val padL = 56f; val padR = 10f; val padT = 10f; val padB = 44f
        val w = size.width - padL - padR
        val h = size.height - padT - padB
        val logPMin = log10(pMin); val logPMax = log10(pMax)

        val labelPaint = Paint().apply {
            color = secondaryArgb; textSize = 11.sp.toPx(); isAntiAlias = true
        }
        val titlePaint = Paint().apply {
            color = secondaryArgb; textSize = 11.sp.toPx(); isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        // Linear mapping: hMin lands on padL and hMax on padL + w.
        fun px(hv: Double): Float = padL + ((hv - hMin) / (hMax - hMin)).toFloat() * w
        // Higher pressure gives a smaller y. Pressure is clamped to 1e-6 before the logarithm.
        // With pMin 1 and pMax 100, 10 bar sits halfway up.
        fun py(pv: Double): Float =
            padT + h * (1f - ((log10(pv.coerceAtLeast(1e-6)) - logPMin) / (logPMax - logPMin)).toFloat())

        // Decades of 1 and above print as integers, e.g. 10, while smaller ones keep their
        // decimals, e.g. 0.1.
        fun decadeLabel(d: Double): String =
            if (d >= 1) d.toInt().toString() else d.toString()

        fun polyline(points: List<Pair<Double, Double>>, color: Color, width: Float) {
            val path = Path()
            var started = false
            for ((hv, pv) in points) {
                if (pv <= 0) continue
                val x = px(hv); val y = py(pv)
                // Punkte weit außerhalb des Plotbereichs auslassen
                if (x < padL - 60 || x > padL + w + 60) continue
                // The first kept point starts the path; if every point is skipped, an empty path
                // is drawn.
                if (!started) { path.moveTo(x, y); started = true } else path.lineTo(x, y)
            }
            drawPath(path, color, style = Stroke(width = width))
        }

        // log-Gitter (Druck)
        var decade = 0.001
        // Decades start at 0.001 and grow tenfold; only those within pMin..pMax get a line and
        // label, e.g. 1 to 17 bar yields 1 and 10.
        while (decade <= pMax) {
            if (decade in pMin..pMax) {
                val y = py(decade)
                drawLine(grid, Offset(padL, y), Offset(padL + w, y), strokeWidth = 1f)
                drawContext.canvas.nativeCanvas.drawText(
                    decadeLabel(decade), 6f, y + 4f, labelPaint
                )
            }
            decade *= 10
        }
        // Three enthalpy labels at minimum, midpoint and maximum, truncated to integers.
        for (t in listOf(hMin, (hMin + hMax) / 2, hMax)) {
            titlePaint.textAlign = Paint.Align.CENTER
            drawContext.canvas.nativeCanvas.drawText(
                t.toInt().toString(), px(t), padT + h + 14f + 2f, titlePaint
            )
        }
        drawContext.canvas.nativeCanvas.drawText(
            "Enthalpie (kJ/kg)", padL + w / 2f, size.height - 4f, titlePaint
        )
        val nc = drawContext.canvas.nativeCanvas
        nc.save()
        // Rotating around the text anchor makes the pressure title read bottom to top in the left
        // margin; restore undoes the rotation for later drawing.
        nc.rotate(-90f, 14f, padT + h / 2f)
        nc.drawText("Druck (bar abs)", 14f, padT + h / 2f, titlePaint)
        nc.restore()

        // Curves and cycle are clipped to the plot rectangle; the axis labels drawn above are not.
        clipRect(padL, padT, padL + w, padT + h) {
            // Nassdampf-Grenzen
            polyline(liquid, liquidColor, 3f)
            polyline(vapor, vaporColor, 3f)

            if (cycle != null) {
                // Suction repeats at the end to close the loop in the order suction, discharge,
                // liquid, expansion.
                val pts = listOf(
                    cycle.suction.h to cycle.suction.pressure,
                    cycle.discharge.h to cycle.discharge.pressure,
                    cycle.liquid.h to cycle.liquid.pressure,
                    cycle.expansion.h to cycle.expansion.pressure,
                    cycle.suction.h to cycle.suction.pressure,
                )
                val path = Path()
                pts.forEachIndexed { i, (hv, pv) ->
                    val x = px(hv); val y = py(pv)
                    if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                drawPath(path, tint, style = Stroke(width = 3f))
                // dropLast keeps the repeated suction point from getting a second marker.
                for ((hv, pv) in pts.dropLast(1)) {
                    drawCircle(tint, radius = 7f, center = Offset(px(hv), py(pv)))
                }
            }
        }
    }
}
