/*
 * Composes the history overview as a styled column holding a current-position row, followed by the
 * history entries in section scope. The current-position row is enabled only when
 * showCurrentPosition is true. Its click handler is a ConnectionListProvider that is remembered
 * across recompositions. The history entries are separated by section breaks.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location

context(sectionScope: SectionScope<Location>)
@Composable
fun HistoryOverviewContent(
    historyItems: List<HistoryItem<SmartLocation>>?,
    showCurrentPosition: Boolean,
    onSelectHistoryItem: (Location) -> Unit,
    directionBubbleStatus: amb<Boolean>,
) {
    Column(modifier = styledModifier(ListStyles.section, androidx.compose.foundation.layout.g.a_4)) {
        val context = LocalContext.current
        val modifier = Modifier.listItemTag("1")
        val text = stringResource(R.string.nxt_connection_overview_button_current_position)
        val icon = painterResource(R.drawable.nxt_start_gps)
        // The handler is rebuilt only when context or onSelectHistoryItem changes.
        val onCurrentPositionClicked = remember(context, onSelectHistoryItem) {
            ConnectionListProvider(context, onSelectHistoryItem, directionBubbleStatus)
        }
        ListItemInteract(
            modifier = modifier,
            icon = icon,
            text = text,
            style = DefaultItemStyle,
            enabled = showCurrentPosition,
            onClick = onCurrentPositionClicked,
        )
    }

    // A leading section appears only when at least one history item exists. A null or empty list
    // renders the current-position row alone.
    if (!historyItems.isNullOrEmpty()) {
        with(sectionScope) { showSection() }
    }
    // History items are numbered from 2, after the current-position row tagged "1". With three
    // items the order is section, item, section, item, section, item, so no section follows the
    // last one.
    historyItems?.forEachIndexed { index, item ->
        with(sectionScope) { showHistoryItem(item, index + 2, onSelectHistoryItem) }
        if (index < historyItems.lastIndex) with(sectionScope) { showSection() }
    }
}
