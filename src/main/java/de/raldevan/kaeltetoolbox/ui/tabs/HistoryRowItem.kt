/*
 * Renders one calculation-history record as a rounded, tappable row: an optional tool icon, the
 * title over a one-line detail, and the result with its unit at the end. Tapping passes the row's
 * tool to the caller's callback.
 */
package de.raldevan.kaeltetoolbox.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.raldevan.kaeltetoolbox.core.model.Tool
import de.raldevan.kaeltetoolbox.core.store.CalcRecord
import de.raldevan.kaeltetoolbox.ui.theme.KT

@Composable
internal fun LazyItemScope.HistoryRowItem(
    rec: CalcRecord,
    tool: Tool?,
    onToolClick: (Tool) -> Unit,
) {
    // Clip comes before background so the fill is rounded, and clickable before padding so the
    // whole padded area takes taps; with a null tool, a tap does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(KT.Surface)
            .clickable { tool?.let(onToolClick) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A null tool leaves no icon and no reserved space.
        tool?.let { Icon(it.icon, null, tint = it.tint, modifier = Modifier.size(24.dp)) }
        // The weight gives this column the leftover width, pushing the result text to the row's
        // end.
        Column(Modifier.weight(1f)) {
            Text(
                rec.toolTitle,
                color = KT.TextPrimary, fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
            Text(
                rec.detail,
                color = KT.TextSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 1,
            )
        }
        // Value and unit are joined by one space, such as "12.5 kW".
        Text(
            "${rec.resultValue} ${rec.resultUnit}",
            color = KT.TextPrimary, fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
