/*
 * Shared Compose building blocks that every tool screen assembles into the same layout: a scaffold
 * with a top bar, cards for inputs, a highlighted result, a formula legend and a save button. Each
 * screen passes its tint colour from KT down into ResultCard, SegmentedToggle and SaveButton, so
 * one screen's pieces share its colour. Inputs stay plain strings: NumericField only reports
 * edits, and the caller parses and recomputes. The only outside state read here is FavoritesStore,
 * which CalcScaffold uses for the star in the top bar.
 */
package de.raldevan.kaeltetoolbox.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.Refrigerant
import de.raldevan.kaeltetoolbox.core.store.FavoritesStore
import de.raldevan.kaeltetoolbox.ui.theme.KT

/**
 * Screen frame of a tool: top bar with back button (or the screen's own navigationIcon), title and
 * subtitle; with a toolId also the favourite star. The content scrolls as one column of cards.
 */
@Composable
fun CalcScaffold(
    title: String,
    onBack: () -> Unit,
    subtitle: String? = null,
    toolId: String? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The top bar row sits outside the scrolling column, so it stays in place while the cards
    // scroll beneath it.
    Column(Modifier.fillMaxSize().background(KT.Background)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A supplied navigationIcon fully replaces the back button, so onBack is then not
            // wired to anything inside the scaffold.
            if (navigationIcon != null) {
                navigationIcon()
            } else {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.nav_back), tint = KT.TextPrimary)
                }
            }
            // weight(1f) gives the title block all width left over by the icons, which pushes the
            // star to the right edge and lets long titles wrap there.
            Column(Modifier.weight(1f)) {
                Text(title, color = KT.TextPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                if (subtitle != null) {
                    Text(subtitle, color = KT.TextSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Without a toolId the star is left out entirely, so the scaffold can also frame
            // screens that cannot be favourited.
            if (toolId != null) {
                // Reads the snapshot map, so the star follows every toggle.
                val favorite = FavoritesStore.isFavorite(toolId)
                // When marked as a favourite, the star takes its colour from KT.tint(toolId), the
                // same key the tool screens use for their own tint.
                IconButton(onClick = { FavoritesStore.toggle(toolId) }) {
                    Icon(
                        if (favorite) Icons.Filled.Star else Icons.Filled.StarBorder,
                        stringResource(R.string.nav_favorite),
                        tint = if (favorite) KT.tint(toolId) else KT.TextSecondary,
                    )
                }
            }
        }
        // verticalScroll comes before padding, so the 16 dp padding scrolls with the content
        // rather than framing a fixed viewport. The cards are spaced 12 dp apart.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/** Card on the surface colour; a tint colours its border. */
@Composable
fun KTCard(tint: Color? = null, content: @Composable ColumnScope.() -> Unit) {
    // clip comes before background so the surface colour follows the rounded corners, and the
    // border is drawn with the same 16 dp shape. A tint is drawn at half alpha, and without one
    // the border uses KT.Stroke.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(KT.Surface)
            .border(1.dp, tint?.copy(alpha = 0.5f) ?: KT.Stroke, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}

/** Label on the left, value on the right. */
@Composable
fun LabeledValue(label: String, value: String) {
    // The label takes the remaining width while the value stays right-aligned at its natural
    // width.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = KT.TextSecondary, style = MaterialTheme.typography.bodyMedium)
        Text(
            value,
            // A long value wraps instead of squeezing the label away.
            Modifier.padding(start = 8.dp).widthIn(max = 200.dp),
            color = KT.TextPrimary,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
        )
    }
}

/** Numeric input; the text stays raw and is parsed with Num.parse by the caller. */
@Composable
fun NumericField(label: String, value: String, onValueChange: (String) -> Unit, suffix: String = "") {
    // The decimal keyboard only sets the on-screen keyboard type and does not filter what is
    // entered, so text such as "1,2.3" or "" still reaches onValueChange. Callers therefore rely
    // on Num.parse returning null. An empty suffix passes null, so no suffix slot is shown.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        suffix = if (suffix.isEmpty()) null else { { Text(suffix) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
}

/** Refrigerant choice as a row of chips. */
@Composable
fun RefrigerantPicker(refrigerants: List<Refrigerant>, selected: Refrigerant?, onSelect: (Refrigerant) -> Unit) {
    // The chips scroll sideways instead of wrapping, so a long refrigerant list keeps the card
    // height fixed. A chip shows as selected when its id matches the selected one, so a different
    // instance with the same id is still highlighted. With selected null, no chip is highlighted.
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        refrigerants.forEach { r ->
            FilterChip(selected = r.id == selected?.id, onClick = { onSelect(r) }, label = { Text(r.displayName) })
        }
    }
}

/** One of several options, as a row of chips in the tool's tint. */
@Composable
fun <T> SegmentedToggle(
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onSelect: (T) -> Unit,
    tint: Color,
) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Selection uses ==, so exactly one chip lights up when selected is one of the options.
        // For enum options such as Phase.entries that is a plain identity match.
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(label(option)) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = tint.copy(alpha = 0.2f),
                    selectedLabelColor = tint,
                ),
            )
        }
    }
}

/** Highlighted result: label with icon, then the value large in the tint. */
@Composable
fun ResultCard(title: String, value: String, unit: String, tint: Color, icon: ImageVector) {
    // Passing the tint to KTCard colours this card's border, which is the only visual difference
    // from an ordinary KTCard.
    KTCard(tint = tint) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = KT.TextSecondary, style = MaterialTheme.typography.bodyMedium)
            Icon(icon, null, tint = tint)
        }
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The value is drawn large in the tint, and placeholders such as "–" are drawn the
            // same way.
            Text(value, color = tint, fontSize = 34.sp, fontWeight = FontWeight.Bold)
            // An empty unit leaves out the unit text and its bottom padding, so the value stands
            // alone.
            if (unit.isNotEmpty()) {
                Text(unit, Modifier.padding(bottom = 6.dp), color = KT.TextSecondary, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/**
 * Re-invokes [ResultCard] with a given Composer, as the restart lambda of [ResultCardRestart]
 * does; tint is the packed Color. The two ints are the caller's change and default flags, which
 * the composable lambda below computes itself.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun restartResultCard(
    title: String,
    value: String,
    unit: String,
    tint: Long,
    icon: ImageVector,
    changedFlags: Int,
    defaultFlags: Int,
    composer: Composer,
    changed: Int,
) {
    // tint holds a Color's packed bits as a Long, and Color(tint.toULong()) rebuilds the same
    // colour. The body is then called directly with the given composer and changed value, and
    // changedFlags and defaultFlags are not read.
    val body: @Composable () -> Unit = { ResultCard(title, value, unit, Color(tint.toULong()), icon) }
    (body as (Composer, Int) -> Unit)(composer, changed)
}

/** Saves the current result to the history. */
@Composable
fun SaveButton(enabled: Boolean, tint: Color, onSave: () -> Unit) {
    // The label and icon use KT.Background on the tinted fill, so they contrast with it in every
    // tool's colour. With enabled false, onSave is not invoked, which is why callers tie enabled
    // to a non-null result.
    Button(
        onClick = onSave,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = tint, contentColor = KT.Background),
    ) {
        // The icon has no content description because the text next to it already names the
        // action.
        Icon(Icons.Filled.Save, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.save_to_history))
    }
}

/** Formula with its legend: symbol, then what it stands for. */
@Composable
fun FormulaBlock(formula: String, legend: List<Pair<String, String>>) {
    // The formula uses a monospace font so symbols such as λ, ρ and subscripts keep even spacing.
    KTCard {
        Text(formula, color = KT.TextPrimary, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodyLarge)
        legend.forEach { (symbol, text) ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The symbol column has a fixed 56 dp width, so every legend text starts at the
                // same x position whatever the symbol's length.
                Text(symbol, Modifier.width(56.dp), color = KT.Accent, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                Text(text, color = KT.TextSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Single-line search input with a magnifier icon. The default placeholder is read from the string
 * resource during composition, so it follows the current locale, and callers can pass their own
 * text instead.
 */
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = stringResource(R.string.home_search_placeholder),
) {
    // The 12 dp corner shape sets the search field apart from the default-shaped NumericField
    // inputs.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(Icons.Filled.Search, null) },
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
    )
}

/**
 * Small semibold caption in the secondary text colour that groups the fields below it inside a
 * card, as the friction screen does with its pipe section.
 */
@Composable
fun SectionHeader(text: String) {
    Text(text, color = KT.TextSecondary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
}

/** Header line of a detail card: title on the left, value with unit on the right. */
@Composable
fun ShareHeader(title: String, value: String, unit: String) {
    // The title takes the free width on the left. Value and unit are joined with a space, so an
    // absent result reads as "– g/s".
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), color = KT.TextPrimary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        Text("$value $unit", color = KT.TextPrimary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
    }
}
