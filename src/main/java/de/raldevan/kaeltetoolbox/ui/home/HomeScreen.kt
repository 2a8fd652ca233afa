/*
 * Builds the home tab: a title, a search field, the tools filtered by the search text, and up to
 * three recent calculations. HomeTab resolves each tool's title and subtitle to strings once,
 * refilters them whenever the query changes, and passes the result to HomeToolsItem, whose tiles
 * ToolTile can draw. Recent records come from HistoryStore and are drawn by RecentSection and
 * RecentRow. Tapping a recent row calls the same onToolClick callback as a tool tile, so both
 * paths open a tool the same way.
 */
package de.raldevan.kaeltetoolbox.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.model.Tool
import de.raldevan.kaeltetoolbox.core.model.Tools
import de.raldevan.kaeltetoolbox.core.store.CalcRecord
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.SearchField
import de.raldevan.kaeltetoolbox.ui.components.SectionHeader
import de.raldevan.kaeltetoolbox.ui.theme.KT

@Composable
fun HomeTab(onToolClick: (Tool) -> Unit) {
    val context = LocalContext.current
    // Held with remember rather than rememberSaveable, so the query starts empty again whenever
    // this composition is recreated.
    var search by remember { mutableStateOf("") }

    // Has no keys, so the strings are resolved once, with the context present at first
    // composition, and are reused on every later recomposition.
    val localized = remember {
        Tools.all.map { LocalizedTool(it, context.getString(it.titleRes), context.getString(it.subtitleRes)) }
    }
    // Keyed on search, so the filter runs only when the query changes. A blank or whitespace-only
    // query returns the full list. Otherwise a tool is kept if either text contains the query
    // ignoring case: "DRU" matches a title containing "dru".
    val filtered = remember(search) {
        if (search.isBlank()) {
            localized
        } else {
            localized.filter { lt ->
                lt.title.contains(search, ignoreCase = true) || lt.subtitle.contains(search, ignoreCase = true)
            }
        }
    }
    val records = HistoryStore.records

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(KT.Background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(22.dp),
    ) {
        item {
            Text(
                text = stringResource(R.string.home_title),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = KT.TextPrimary,
            )
        }
        item {
            SearchField(value = search, onValueChange = { search = it })
        }

        // The filtered list can be empty, and it is passed on unchanged in that case.
        item { HomeToolsItem(tools = filtered, onToolClick = onToolClick) }
        // Recent entries are hidden while a search is active.
        if (records.isNotEmpty() && search.isBlank()) {
            item { RecentSection(records = records, onResume = onToolClick) }
        }
    }
}

/**
 * Draws one tool as a card at least 150dp tall. Both texts use minLines = 2 and maxLines = 2, so
 * each takes exactly two lines. Longer text ends in an ellipsis, and tiles keep one height
 * whatever their text length.
 */
@Composable
internal fun ToolTile(lt: LocalizedTool, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier
            .heightIn(min = 150.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(KT.Surface)
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The badge's background is the tool's tint at 18% alpha, and the icon itself uses the
        // full tint.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(lt.tool.tint.copy(alpha = 0.18f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(lt.tool.icon, contentDescription = null, tint = lt.tool.tint, modifier = Modifier.size(22.dp))
        }
        // The weighted spacer absorbs any extra height, which keeps the badge at the top and
        // pushes the texts to the bottom of the card.
        Spacer(Modifier.weight(1f))
        // Allow hyphenated words to wrap at the hyphen.
        val hyphenText = lt.title.replace("-", "-\u200B")
        Text(
            text = hyphenText,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = KT.TextPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            minLines = 2,
        )
        Text(
            text = lt.subtitle,
            style = MaterialTheme.typography.bodySmall,
            color = KT.TextSecondary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            minLines = 2,
        )
    }
}

/** The newest history records; a row reopens its tool. Records of unknown tools are left out. */
@Composable
private fun RecentSection(records: List<CalcRecord>, onResume: (Tool) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionHeader(stringResource(R.string.home_recently_used))
        // take(3) runs before unknown tools are skipped. If a record's toolID matches no tool,
        // return@forEach drops only that record, so fewer than three rows may appear.
        records.take(3).forEach { record ->
            val tool = Tools.byId(record.toolID) ?: return@forEach
            // Value and unit are joined with one space, so a value of 12.5 with unit "bar" shows
            // as "12.5 bar".
            RecentRow(tool, record.detail, "${record.resultValue} ${record.resultUnit}") { onResume(tool) }
        }
    }
}

/**
 * Draws one recent calculation as an icon, a title with a one-line detail, the result value and a
 * chevron. Unlike HomeTab, the title here is resolved with stringResource on every composition.
 */
@Composable
private fun RecentRow(tool: Tool, detail: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(KT.Surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(tool.icon, contentDescription = null, tint = tool.tint, modifier = Modifier.size(24.dp))
        // Weight 1f gives this column all width left over by the other children, which keeps the
        // value and chevron at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                stringResource(tool.titleRes),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = KT.TextPrimary,
            )
            Text(
                detail,
                style = MaterialTheme.typography.bodySmall,
                color = KT.TextSecondary,
                maxLines = 1,
            )
        }
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, color = KT.TextPrimary)
        // The auto-mirrored arrow flips direction in right-to-left layouts.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = KT.TextTertiary,
            modifier = Modifier.size(16.dp),
        )
    }
}
