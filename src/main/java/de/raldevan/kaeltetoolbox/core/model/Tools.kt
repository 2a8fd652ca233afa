/*
 * Holds the fixed catalog of tools as one list, built once when the Tools object is first used,
 * with byId as the way to look up a single entry. Each Tool pairs a string id with title and
 * subtitle string resources, a Material icon and a tint color. isPro is set to true only on paid
 * entries and otherwise keeps its default of false. Callers get entries in declaration order and
 * must not expect any other sorting.
 */
package de.raldevan.kaeltetoolbox.core.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.material.icons.filled.Air
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.House
import androidx.compose.material.icons.filled.Opacity
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Thermostat
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material.icons.filled.Waves
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.ui.graphics.Color

import de.raldevan.kaeltetoolbox.R

/** All available tools. */
object Tools {

    /**
     * The 14 entries include 10 marked Pro, leaving superheat, subcooling, pt and units as the
     * free tools. Ids must stay unique, because byId returns the first match and would hide any
     * later entry with the same id. Icons need not be unique: pt and cop both use Speed. Each
     * Color literal is ARGB with a leading FF alpha byte, so every tint is fully opaque. For
     * example, 0xFF38BDF8 has alpha FF, red 38, green BD and blue F8.
     */
    val all: List<Tool> = listOf(
        Tool(
            "coolingload", R.string.tool_coolingload_title, R.string.tool_coolingload_subtitle,
            Icons.Filled.House, Color(0xFF38BDF8), isPro = true,
        ),
        Tool(
            "superheat", R.string.tool_superheat_title, R.string.tool_superheat_subtitle,
            Icons.Filled.Thermostat, Color(0xFF3B9BFF),
        ),
        Tool(
            "subcooling", R.string.tool_subcooling_title, R.string.tool_subcooling_subtitle,
            Icons.Filled.AcUnit, Color(0xFF2DD4BF),
        ),
        Tool(
            "pt", R.string.tool_pt_title, R.string.tool_pt_subtitle,
            Icons.Filled.Speed, Color(0xFF9B7BFF),
        ),
        Tool(
            "friction", R.string.tool_friction_title, R.string.tool_friction_subtitle,
            Icons.Filled.Waves, Color(0xFFF59E42), isPro = true,
        ),
        Tool(
            "charge", R.string.tool_charge_title, R.string.tool_charge_subtitle,
            Icons.Filled.WaterDrop, Color(0xFF34D399), isPro = true,
        ),
        Tool(
            "capacity", R.string.tool_capacity_title, R.string.tool_capacity_subtitle,
            Icons.Filled.WbSunny, Color(0xFFFBBF24), isPro = true,
        ),
        Tool(
            "cop", R.string.tool_cop_title, R.string.tool_cop_subtitle,
            Icons.Filled.Speed, Color(0xFFF472B6), isPro = true,
        ),
        Tool(
            "logph", R.string.tool_logph_title, R.string.tool_logph_subtitle,
            Icons.Filled.ShowChart, Color(0xFF60A5FA), isPro = true,
        ),
        Tool(
            "massflow", R.string.tool_massflow_title, R.string.tool_massflow_subtitle,
            Icons.Filled.ArrowForward, Color(0xFF22D3EE), isPro = true,
        ),
        Tool(
            "compressor", R.string.tool_compressor_title, R.string.tool_compressor_subtitle,
            Icons.Filled.Air, Color(0xFFA78BFA), isPro = true,
        ),
        Tool(
            "units", R.string.tool_units_title, R.string.tool_units_subtitle,
            Icons.Filled.SwapHoriz, Color(0xFFFB923C),
        ),
        Tool(
            "leakcheck", R.string.tool_leakcheck_title, R.string.tool_leakcheck_subtitle,
            Icons.Filled.CalendarMonth, Color(0xFFEF4444), isPro = true,
        ),
        Tool(
            "secondaryfluids", R.string.tool_secondaryfluids_title, R.string.tool_secondaryfluids_subtitle,
            Icons.Filled.Opacity, Color(0xFF14B8A6), isPro = true,
        ),
    )

    /**
     * Scans the list in order with an exact, case-sensitive string comparison. It returns null
     * when no id matches, so callers must handle a missing tool, for example "Superheat" versus
     * "superheat".
     */
    fun byId(id: String): Tool? = all.firstOrNull { it.id == id }
}
