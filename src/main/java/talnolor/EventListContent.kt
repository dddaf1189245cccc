/*
 * Builds a lazy list that emits one EventItem row for each event in items, handing every row the
 * same click callback and the optional resource provider.
 */
package talnolor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import de.talnolor.utils.EventResourceProvider

import java.util.ArrayList

class EventListContent(
    val items: ArrayList<Event>,
    val onEventClick: (Event) -> Unit,
    val eventResourceProvider: EventResourceProvider?
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        scope.items(items) { event ->
            EventItem(event, onEventClick, eventResourceProvider)
        }
    }
}
