/*
 * Shows the popular-tools section as a header above rows of up to two tiles, and passes the
 * clicked tile's Tool to the caller.
 */
package de.raldevan.kaeltetoolbox.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.model.Tool
import de.raldevan.kaeltetoolbox.ui.components.SectionHeader

// "Beliebte Tools" als 2er-Kacheln; eine einzelne Kachel wird mit einem Spacer aufgefüllt.
@Composable
internal fun LazyItemScope.HomeToolsItem(
    tools: List<LocalizedTool>,
    onToolClick: (Tool) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionHeader(stringResource(R.string.home_popular_tools))
        // chunked(2) splits the list into pairs, so 5 tools give rows of 2, 2 and 1, and an empty
        // list shows only the header.
        tools.chunked(2).forEach { row ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each tile has weight 1f, so two tiles split the row width equally.
                row.forEach { lt ->
                    ToolTile(lt, Modifier.weight(1f)) { onToolClick(lt.tool) }
                }
                // A lone tile gets a weighted spacer beside it, so it stays half width instead of
                // stretching across the row.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}
