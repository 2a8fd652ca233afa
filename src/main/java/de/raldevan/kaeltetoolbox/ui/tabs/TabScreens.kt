/*
 * Builds the Compose screens for the formulas, favorites, history and more tabs. Each screen is a
 * LazyColumn with 16 dp padding whose first item is a TabHeader, followed by items built from data
 * read during composition from FormulaCatalog, FavoritesStore, HistoryStore, Tools or the
 * repository. Favorites and history show an EmptyState when they have nothing to list, and
 * otherwise one item per entry. The screens keep no state of their own; taps and navigation go out
 * through the callbacks the caller passes in.
 */
package de.raldevan.kaeltetoolbox.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.model.Tool
import de.raldevan.kaeltetoolbox.core.model.Tools
import de.raldevan.kaeltetoolbox.core.store.FavoritesStore
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.components.SectionHeader
import de.raldevan.kaeltetoolbox.ui.rememberRepository
import de.raldevan.kaeltetoolbox.ui.theme.KT

/**
 * Shared bold headline used as the first item of every tab, so all tab titles look the same.
 */
@Composable
private fun TabHeader(title: String) {
    Text(
        title,
        color = KT.TextPrimary,
        style = MaterialTheme.typography.headlineMedium,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
fun FormulaScreen() {
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(KT.Background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(22.dp),
    ) {
        item { TabHeader(stringResource(R.string.tab_formulas)) }
        // Emits one item per category, in the order of FormulaCatalog.categories. A formula whose
        // categoryRes is in no category is never shown. A category with no matching formulas still
        // shows its section header. The filter runs once per category, so the work grows as
        // categories times formulas.
        FormulaCatalog.categories.forEach { category ->
            val entries = FormulaCatalog.all.filter { it.categoryRes == category }
            // The whole category is a single lazy item, so all of its formula cards are composed
            // together rather than one by one as they scroll into view.
            item {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    SectionHeader(stringResource(category))
                    entries.forEach { formula ->
                        Card(title = stringResource(formula.titleRes)) {
                            Text(
                                formula.formula,
                                color = KT.TextPrimary,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            // Each legend pair is split into a symbol and a string resource. For
                            // example, the pair ("Q", res) renders as "Q: " followed by the
                            // resolved text of res.
                            formula.legend.forEach { (symbol, res) ->
                                Text(
                                    "$symbol: ${stringResource(res)}",
                                    color = KT.TextSecondary,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun FavoritesScreen(onToolClick: (Tool) -> Unit) {
    // Display order follows Tools.all, not the order in which favorites were added. Stored ids
    // that match no tool in Tools.all are silently dropped.
    val favIds = FavoritesStore.all()
    val favTools = Tools.all.filter { it.id in favIds }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(KT.Background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { TabHeader(stringResource(R.string.tab_favorites)) }
        // The check uses favTools, not favIds, so the empty state also appears when ids are stored
        // but none of them match a known tool.
        if (favTools.isEmpty()) {
            item {
                EmptyState(
                    icon = Icons.Filled.StarBorder,
                    title = stringResource(R.string.favorites_empty_title),
                    message = stringResource(R.string.favorites_empty_message),
                )
            }
        } else {
            // Each favorite is its own lazy item, and the click lambda captures that item's tool.
            favTools.forEach { tool ->
                item { ToolRow(tool) { onToolClick(tool) } }
            }
        }
    }
}

@Composable
fun HistoryScreen(onToolClick: (Tool) -> Unit) {
    // Records are listed in the order the store returns them, with no sorting here.
    val records = HistoryStore.records
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(KT.Background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { TabHeader(stringResource(R.string.tab_history)) }
        if (records.isEmpty()) {
            item {
                EmptyState(
                    icon = Icons.Filled.Schedule,
                    title = stringResource(R.string.history_empty_title),
                    message = stringResource(R.string.history_empty_message),
                )
            }
        } else {
            // The clear button appears only when there are records, and it sits above them. It
            // calls HistoryStore.clear() directly.
            item { SecondaryButton(stringResource(R.string.history_clear), Icons.Filled.Delete) { HistoryStore.clear() } }
            records.forEach { record ->
                val tool = Tools.byId(record.toolID)
                item {
                    HistoryRowItem(record, tool, onToolClick)
                }
            }
        }
    }
}

@Composable
fun MoreScreen(onOpenRefrigerants: () -> Unit, onOpenAbout: () -> Unit) {
    // The repository is read through a property delegate. While repo or its refrigerants list is
    // null, the count shows as 0.
    val repo by rememberRepository()
    val count = repo?.refrigerants?.size ?: 0
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(KT.Background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { TabHeader(stringResource(R.string.tab_more)) }
        // The subline swaps the literal "{n}" in the resource text for the count. For example,
        // with 42 loaded entries, "{n} entries" becomes "42 entries". If the translation lacks
        // "{n}", no number is shown.
        item {
            // Einstieg ins Kaeltemittel-Verzeichnis mit Anzahl der geladenen Eintraege.
            ActionCard(
                title = stringResource(R.string.more_section_refrigerants),
                buttonLabel = stringResource(R.string.refrigerant_db_title),
                buttonIcon = Icons.Filled.OpenInBrowser,
                subline = stringResource(R.string.refrigerant_db_subtitle_count).replace("{n}", count.toString()),
                onClick = onOpenRefrigerants,
            )
        }
        // The app section uses the same ActionCard layout as the refrigerant entry, with a fixed
        // subline and the about callback.
        item {
            ActionCard(
                title = stringResource(R.string.more_section_app),
                buttonLabel = stringResource(R.string.about_title),
                buttonIcon = Icons.Filled.Favorite,
                subline = stringResource(R.string.about_subtitle),
                onClick = onOpenAbout,
            )
        }
    }
}

/** Zeile eines Rechners in den Favoriten. */
@Composable
private fun ToolRow(tool: Tool, onClick: () -> Unit) {
    // Clip comes before background and clickable, so both the fill and the touch ripple follow the
    // 12 dp rounded corners. Padding comes after clickable, so the whole padded row responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(KT.Surface)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A 40 dp tile filled with the tool's tint at 18 % alpha, behind an icon drawn in the full
        // tint.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(tool.tint.copy(alpha = 0.18f)),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description, so the title text next to it carries the
            // meaning.
            Icon(tool.icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tool.tint)
        }
        // weight(1f) gives the text column all the width left after the icon tile and the 12 dp
        // spacing.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                stringResource(tool.titleRes),
                color = KT.TextPrimary,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                stringResource(tool.subtitleRes),
                color = KT.TextSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Centred placeholder shown 48 dp below the header when a list has no entries. Its icon is
 * decorative and uses the tertiary text colour.
 */
@Composable
private fun EmptyState(icon: ImageVector, title: String, message: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = KT.TextTertiary)
        Text(title, color = KT.TextPrimary, style = MaterialTheme.typography.titleMedium)
        Text(message, color = KT.TextSecondary, style = MaterialTheme.typography.bodyMedium)
    }
}
