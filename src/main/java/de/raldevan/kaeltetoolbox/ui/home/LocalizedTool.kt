/*
 * Pairs a Tool with the title and subtitle strings shown for it.
 */
package de.raldevan.kaeltetoolbox.ui.home

import de.raldevan.kaeltetoolbox.core.model.Tool

internal data class LocalizedTool(val tool: Tool, val title: String, val subtitle: String)
