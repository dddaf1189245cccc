package talnolor

import androidx.lifecycle.ViewModelProvider
import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.livedata.Event

/**
 * Hands a history item chosen in a history tab to the request screen that holds the tab, as an
 * event of its [StationTableViewModel]. A tab without a parent screen drops the choice.
 */
class HistoryClickListener(private val fragment: HistoryListFragment) {
    fun onItemClick(item: HistoryItem<*>) {
        val screen = fragment.parentFragment ?: return
        ViewModelProvider(screen)[StationTableViewModel::class.java].historyEvents.value = Event(item)
    }
}
