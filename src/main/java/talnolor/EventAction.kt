/*
 * A click action chosen by mode. Mode 0 sends ScreenEvent.Clicked to a callback, and any other
 * mode reposts the current history item's request as an action event with slide-on-reorder turned
 * off, unless no item is set.
 */
package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.livedata.postEvent

class EventAction(val mode: Int, val value: Any?) : () -> Unit {

    override fun invoke() {
        if (mode == 0) {
            (value as (Any?) -> Any?).invoke(ScreenEvent.Clicked)
        } else {
            ((value as SuggestionFragment).viewModel).apply {
                (historyItem.value as HistoryItem?)?.let { item ->
                    postEvent(actionEvent, (item.data as TalnolorRequestParams).toImmutable().copy(withSlideIfLowerTimeOnReorder = false))
                }
            }
        }
    }
}
