/*
 * Holds a fixed catalog for the formula card: an ordered list of category resource ids, and a flat
 * list of FormulaEntry values that each point at one of those categories through categoryRes. To
 * group the entries, match categoryRes against categories. The category order comes from the first
 * list, and the order inside a category comes from the second. Formula text is a literal Unicode
 * string, while titles and legend descriptions are string resource ids. Both lists are read-only
 * and are built once, on first access to the object.
 */
package de.raldevan.kaeltetoolbox.ui.tabs

import de.raldevan.kaeltetoolbox.R

/**
 * Formula overview of the formula card: key formulas grouped by category.
 * Titles, categories and legend texts are string resources.
 */
object FormulaCatalog {
    /**
     * Every categoryRes used in all below is one of these six ids, so grouping by this list
     * reaches every entry; a new entry needs an id from here to land under a header.
     */
    val categories: List<Int> = listOf(
        R.string.formula_cat_cycle,
        R.string.formula_cat_superheat_subcool,
        R.string.formula_cat_mass_volume,
        R.string.formula_cat_flow,
        R.string.formula_cat_heat_transfer,
        R.string.formula_cat_general,
    )

    /**
     * Legends are per entry and only cover symbols not explained in an earlier entry, so the
     * condenser formula leaves out ṁ. The same symbol can mean different things in different
     * entries: λ is the friction factor in one entry and volumetric efficiency in another, and A
     * is pipe cross-section in one and area in another. Some titles reuse tool or field strings,
     * and formula_flow_velocity serves as a title and as the legend for w. As an example, Q̇₀ = 10
     * kW and P = 2.5 kW give COP = 4 and COP_h = 12.5 / 2.5 = 5.
     */
    val all: List<FormulaEntry> = listOf(
        FormulaEntry(R.string.formula_cooling_capacity, "Q̇₀ = ṁ · (h₁ − h₄)", listOf("ṁ" to R.string.leg_massflow_kgs, "h₁" to R.string.leg_suction_gas_enthalpy, "h₄" to R.string.leg_enthalpy_after_throttle), R.string.formula_cat_cycle),
        FormulaEntry(R.string.formula_condenser_capacity, "Q̇_c = ṁ · (h₂ − h₃)", listOf("h₂" to R.string.leg_compression_endpoint, "h₃" to R.string.leg_liquid_enthalpy), R.string.formula_cat_cycle),
        FormulaEntry(R.string.formula_compressor_power, "P = ṁ · (h₂ − h₁)", listOf("P" to R.string.leg_drive_power_kw), R.string.formula_cat_cycle),
        FormulaEntry(R.string.formula_cop_cooling, "COP = Q̇₀ / P", listOf("COP" to R.string.leg_cop_definition), R.string.formula_cat_cycle),
        FormulaEntry(R.string.formula_cop_heating, "COP_h = Q̇_c / P = COP + 1", listOf("COP_h" to R.string.leg_heatpump_cop), R.string.formula_cat_cycle),
        FormulaEntry(R.string.formula_carnot_cop, "COP_C = T₀ / (T_c − T₀)", listOf("T₀, T_c" to R.string.leg_evap_cond_temp_k), R.string.formula_cat_cycle),
        FormulaEntry(R.string.formula_quality_grade, "η_g = COP / COP_C", listOf("η_g" to R.string.leg_real_ideal_cop_ratio), R.string.formula_cat_cycle),

        FormulaEntry(R.string.tool_superheat_title, "ΔT_üh = t_saug − t₀", listOf("t_saug" to R.string.leg_suction_line_temp, "t₀" to R.string.leg_evap_temp), R.string.formula_cat_superheat_subcool),
        FormulaEntry(R.string.field_subcooling, "ΔT_uk = t_c − t_fl", listOf("t_c" to R.string.leg_cond_temp, "t_fl" to R.string.leg_liquid_temp), R.string.formula_cat_superheat_subcool),

        FormulaEntry(R.string.tool_massflow_title, "ṁ = Q̇₀ / q₀", listOf("q₀" to R.string.leg_spec_cooling_capacity_kjkg), R.string.formula_cat_mass_volume),
        FormulaEntry(R.string.formula_volume_flow, "V̇ = ṁ / ρ", listOf("ρ" to R.string.leg_suction_gas_density_kgm3), R.string.formula_cat_mass_volume),
        FormulaEntry(R.string.formula_swept_volume_flow, "V̇_h = V̇ / λ", listOf("λ" to R.string.leg_volumetric_efficiency), R.string.formula_cat_mass_volume),

        FormulaEntry(R.string.tool_friction_title, "Δp = λ · (L/D) · (ρ · w²/2)", listOf("λ" to R.string.leg_friction_factor, "L, D" to R.string.leg_length_inner_diameter, "w" to R.string.formula_flow_velocity), R.string.formula_cat_flow),
        FormulaEntry(R.string.formula_reynolds, "Re = ρ · w · D / η", listOf("η" to R.string.leg_dynamic_viscosity), R.string.formula_cat_flow),
        FormulaEntry(R.string.formula_flow_velocity, "w = ṁ / (ρ · A)", listOf("A" to R.string.leg_pipe_cross_section), R.string.formula_cat_flow),

        FormulaEntry(R.string.formula_heat_flow, "Q̇ = k · A · Δϑ_m", listOf("k" to R.string.leg_heat_transfer_coeff, "A" to R.string.leg_area, "Δϑ_m" to R.string.leg_mean_temp_diff), R.string.formula_cat_heat_transfer),
        FormulaEntry(R.string.formula_mean_temp_diff, "Δϑ_m = (Δϑ₁ − Δϑ₂) / ln(Δϑ₁/Δϑ₂)", listOf("Δϑ₁, Δϑ₂" to R.string.leg_temp_diff_in_out), R.string.formula_cat_heat_transfer),

        FormulaEntry(R.string.formula_absolute_pressure, "p_abs = p_ü + p_amb", listOf("p_ü" to R.string.leg_gauge_pressure, "p_amb" to R.string.leg_atmospheric_pressure), R.string.formula_cat_general),
        FormulaEntry(R.string.formula_sensible_heat, "Q̇ = ṁ · c · ΔT", listOf("c" to R.string.leg_spec_heat_capacity), R.string.formula_cat_general),
        FormulaEntry(R.string.formula_latent_heat, "Q̇ = ṁ · r", listOf("r" to R.string.leg_spec_evap_enthalpy), R.string.formula_cat_general),
    )
}
