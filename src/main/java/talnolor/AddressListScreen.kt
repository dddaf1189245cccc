/*
 * Lists the quick access locations of the location history as plain text rows, one per location.
 * The screen sets its title when it is created. Content observes the history's live items as
 * Compose state, so the list is redrawn whenever those items change. With no entries it shows a
 * single hint text in place of the list.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.data.history.History

/**
 * The user's own addresses: the quick access (take-me-there) locations of the location history,
 * each under its alias where it has one.
 */
class AddressListScreen : ComposeFragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(R.string.haf_nav_title_addresses)
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // The initial empty list means the hint text shows until the live data delivers its first
        // value.
        val locations by History.getQuickAccessLocationHistory().liveItems.observeAsState(emptyList())
        val addresses = locations.map { it.data.alias ?: it.data.location.name }

        if (addresses.isEmpty()) {
            Text(
                stringResource(R.string.haf_takemethere_empty_text),
                modifier = Modifier.fillMaxWidth().padding(paddingValues).padding(16.dp)
            )
            // Returning here keeps the hint and the list from being composed together.
            return
        }
        // The padding handed in goes inside the scrolling content, so the first and last rows can
        // scroll clear of it.
        LazyColumn(contentPadding = paddingValues) {
            items(addresses) { title ->
                Text(title, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp))
                HorizontalDivider()
            }
        }
    }
}
