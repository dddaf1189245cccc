/*
 * Reads the location history and the connection request history as live data and lists the
 * favourite entries of both as plain text rows, each followed by a divider. The list recomposes
 * whenever either history's live items change, and no row reacts to clicks.
 */
package talnolor

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.data.history.History

/**
 * The favorites stack's screen: the locations and the connection requests that are marked as
 * favorites in the history, locations first.
 */
class FavoritesScreen : ComposeFragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.haf_nav_title_favorites)
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Both lists start empty until the live data first delivers, so the first frame can show
        // no rows.
        val locations by History.getLocationHistory().liveItems.observeAsState(emptyList())
        val requests by History.getConnectionRequestHistory().liveItems.observeAsState(emptyList())

        // A location's alias, where set, is shown in place of its name.
        val favoriteLocations = locations.filter { it.isFavorite }
            .map { it.data.alias ?: it.data.location.name }
        // A missing start or target name becomes an empty string, so a request with neither shows
        // only the dash.
        val favoriteRequests = requests.filter { it.isFavorite }
            .map { "${it.data.startLocation?.name.orEmpty()} – ${it.data.targetLocation?.name.orEmpty()}" }

        LazyColumn(contentPadding = paddingValues) {
            items(favoriteLocations + favoriteRequests) { title ->
                Text(title, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))
                HorizontalDivider()
            }
        }
    }
}
