package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.talnolor.model.Event2
import de.talnolor.style.colorsLocal
import de.talnolor.utils.EventResourceProvider

/**
 * A simple event list.
 *
 * @param events The events of this list.
 * @param eventResourceProvider Class that provides all custom content for this list.
 * @param onItemClick A callback called every time an item is clicked.
 */
@Composable
fun EventList(
    events: List<Event2>,
    eventResourceProvider: EventResourceProvider,
    onItemClick: ((Event2) -> kotlin.Unit)?
) {
    // Wraps each event once per recomposition; the list is rebuilt whenever the events change,
    // which also invalidates the remembered content below.
    val items = events.map(::EventImageModel)
    LazyColumn(
        // Fills the available space on the theme's list background
        modifier = Modifier.fillMaxSize().background(colorsLocal.current.background),
        content = remember(onItemClick, items, eventResourceProvider) {
            {
                // Each item is rendered with its own divider, so the last item is also followed by
                // one.
                items(items) { item ->
                    // The entire item is clickable
                    EventItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                enabled = onItemClick != null,
                                onClick = remember(onItemClick, item) { { onItemClick?.invoke(item.event) } }
                            ),
                        eventResourceProvider = eventResourceProvider,
                        eventModel = item,
                    )
                    // Drawn after every item, so an empty list shows no dividers at all.
                    Divider()
                }
            }
        }
    )
}
