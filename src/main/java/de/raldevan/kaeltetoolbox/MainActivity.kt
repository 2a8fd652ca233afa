/*
 * Starts the app by initializing the history and favorites stores with the application context,
 * then handing the screen to the Compose root.
 */
package de.raldevan.kaeltetoolbox

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import de.raldevan.kaeltetoolbox.core.store.FavoritesStore
import de.raldevan.kaeltetoolbox.core.store.HistoryStore
import de.raldevan.kaeltetoolbox.ui.KaelteRechnerApp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both stores are initialized before setContent, so they are ready before any UI is
        // composed.
        HistoryStore.init(applicationContext)
        FavoritesStore.init(applicationContext)
        enableEdgeToEdge()
        setContent {
            KaelteRechnerApp()
        }
    }
}
