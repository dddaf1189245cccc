/*
 * Observer for a selected history entry: it tracks a favorite or history selection event, then
 * passes the entry's SmartLocation location and 10000 to the fragment's presenter.
 */
package talnolor

import androidx.lifecycle.Observer

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.tracking.Webbug

class HistoryItemListener(private val presenter: StationTableRequestFragment) : Observer<Any> {
    override fun onChanged(historyItem: Any) {
        val item = historyItem as HistoryItem<*>
        Webbug.trackEvent(if (item.isFavorite) "favorite-location-selected" else "history-location-selected")
        presenter.presenter.selectLocation((item.data as SmartLocation).location, 10000)
    }
}
