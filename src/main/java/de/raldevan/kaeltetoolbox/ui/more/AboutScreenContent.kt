/*
 * Shows three label/value rows about the app: a fixed version text, the version and generator of
 * the loaded refrigerant data, and how many refrigerants that data holds.
 */
package de.raldevan.kaeltetoolbox.ui.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import de.raldevan.kaeltetoolbox.R
import de.raldevan.kaeltetoolbox.core.data.RefrigerantRepository
import de.raldevan.kaeltetoolbox.ui.components.LabeledValue

/** Über-Inhalt: Version, Datenstand, Kältemittel-Anzahl. */
@Composable
fun ColumnScope.AboutScreenContent(repo: State<RefrigerantRepository?>) {
    LabeledValue(stringResource(R.string.about_version), "1.0")
    // While the repository state is still null, the data row shows a dash.
    val r = repo.value
    LabeledValue(
        stringResource(R.string.about_data),
        if (r != null) "v${r.dataVersion} · ${r.generatedWith}" else "–",
    )
    // A null repository or a null refrigerant list both count as zero.
    LabeledValue(
        stringResource(R.string.more_section_refrigerants),
        (repo.value?.refrigerants?.size ?: 0).toString(),
    )
}
