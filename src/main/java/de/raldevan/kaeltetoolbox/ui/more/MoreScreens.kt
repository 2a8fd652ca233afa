/*
 * Three screens of the "more" section, each drawn inside CalcScaffold with the caller's back
 * callback. The list and detail screens read rememberRepository().value, which can be null, and
 * every lookup goes through a safe call, so a null repository gives an empty list or a bare titled
 * page instead of a crash. The list passes a refrigerant's id to onOpen, and the detail screen
 * takes that same id and resolves it with repo.refrigerant(id). The about screen passes the
 * repository holder itself, not its value, on to AboutScreenContent.
 */
package de.raldevan.kaeltetoolbox.ui.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.calc.SaturationLine
import de.raldevan.kaeltetoolbox.ui.components.CalcScaffold
import de.raldevan.kaeltetoolbox.ui.components.KTCard
import de.raldevan.kaeltetoolbox.ui.components.Num
import de.raldevan.kaeltetoolbox.ui.rememberRepository
import de.raldevan.kaeltetoolbox.ui.theme.KT

/** Kältemittel-Verzeichnis: ein Eintrag je Kältemittel, öffnet dessen Detailseite. */
@Composable
fun RefrigerantListScreen(onOpen: (String) -> Unit, onBack: () -> Unit) {
    val repo = rememberRepository().value
    // A null repository and an empty list both give 0 and pick the empty subtitle; otherwise "{n}"
    // in the count string is replaced, so 12 refrigerants turn "{n}" into "12".
    val count = repo?.refrigerants?.size ?: 0
    CalcScaffold(
        title = stringResource(R.string.refrigerant_db_title),
        onBack = onBack,
        subtitle = if (count > 0) stringResource(R.string.refrigerant_db_subtitle_count).replace("{n}", count.toString())
        else stringResource(R.string.refrigerant_db_subtitle_empty),
    ) {
        // Each entry is a rounded, clickable row, and the tap hands r.id, not the display name, to
        // onOpen.
        repo?.refrigerants?.forEach { r ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(KT.Surface)
                    .clickable { onOpen(r.id) }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // weight(1f) gives the name column all width left over, which pushes the glide
                // badge to the right edge of the row.
                Column(Modifier.weight(1f)) {
                    Text(r.displayName, color = KT.TextPrimary, fontWeight = FontWeight.SemiBold)
                    // The hasGlide flag alone decides between the mixture and pure labels.
                    Text(
                        stringResource(if (r.hasGlide) R.string.refrigerant_mixture else R.string.refrigerant_pure),
                        color = KT.TextSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Only glide refrigerants get the badge: cyan text on the same cyan at 18 % alpha.
                if (r.hasGlide) {
                    Text(
                        stringResource(R.string.refrigerant_glide_badge),
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(KT.Cyan.copy(alpha = 0.18f))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = KT.Cyan,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/** Stammdaten und Sättigungsdrücke eines Kältemittels; eine unbekannte id zeigt nur den Titel. */
@Composable
fun RefrigerantDetailScreen(id: String, onBack: () -> Unit) {
    val repo = rememberRepository().value
    // Null both when the repository is null and when no refrigerant has this id.
    val fluid = repo?.refrigerant(id)
    CalcScaffold(
        title = fluid?.displayName ?: stringResource(R.string.refrigerant_detail_fallback),
        onBack = onBack,
    ) {
        // Returning here leaves only the scaffold and its title, which is the fallback title when
        // the fluid was not found.
        if (repo == null || fluid == null) return@CalcScaffold
        // Normaler Siedepunkt: Siedelinie beim Atmosphärendruck; außerhalb der Tafel "–".
        val boiling = repo.saturationTemperature(fluid, repo.atmosphericPressureBar, SaturationLine.BUBBLE)
        // The range is built from the t of the first and last saturation rows, formatted with no
        // decimals; first() and last() need at least one row.
        val range = "${Num.format(fluid.saturation.first().t, 0)} … ${Num.format(fluid.saturation.last().t, 0)} °C"
        KTCard { RefrigerantDetailContent(fluid, boiling, range) }
        KTCard { RefrigerantSaturationContent(repo, fluid) }
    }
}

@Composable
fun AboutScreen(onBack: () -> Unit) {
    // The holder is passed on without .value, so AboutScreenContent reads the repository state
    // itself.
    val repo = rememberRepository()
    CalcScaffold(
        title = stringResource(R.string.about_title),
        onBack = onBack,
        subtitle = stringResource(R.string.about_subtitle),
    ) {
        // The first three cards reuse the shared lambda instances from AboutCards instead of
        // building new ones.
        KTCard(content = AboutCards.appInfo)
        KTCard(content = AboutCards.developers)
        KTCard(content = AboutCards.note)
        KTCard { AboutScreenContent(repo) }
    }
}
