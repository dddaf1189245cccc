/*
 * Wraps the shared history overview in a section composable, supplying the "previous" section key
 * to everything it composes and passing the expanded flag on as that overview's visibility state.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState

class HistorySectionLvl3Content(
    private val items: List<HistoryItem<SmartLocation>>,
    private val showHeader: Boolean,
    private val onItemSelected: (Location) -> Unit,
    private val expandedState: MutableState<Boolean>
) {

    @Composable
    fun SectionScope.Content() {
        // The provided key reaches only the content composed inside this block.
        CompositionLocalProvider(SectionKeys.provide("previous")) {
            HistoryOverviewContent(
                items = items,
                showHeader = showHeader,
                onItemSelected = onItemSelected,
                visibilityState = expandedState
            )
        }
    }
}
