package talnolor

import android.view.View
import de.talnolor.utils.livedata.postEvent

/**
 * View.OnClickListener for a history item view. The clicked item is posted
 * as an event to the view model of the adapter's click listener.
 */
class HistoryItemClickListener(private val holder: HistoryAdapter.HistoryItemViewHolder) : View.OnClickListener {

    /**
     * Does nothing without an adapter click listener or a bound item.
     */
    override fun onClick(view: View?) {
        val listener = holder.adapter.clickListener
        if (listener != null) {
            val item = holder.historyItemView.item
            if (item != null) {
                // The three sources are handled alike: the item is posted to the fragment's data
                // view model events.
                when (listener.fragment.dataSource.value) {
                    ExtendedHistoryItems.Source.History,
                    ExtendedHistoryItems.Source.Favorites,
                    ExtendedHistoryItems.Source.Notifications -> {
                        listener.fragment.dataViewModel.value.apply {
                            events.postEvent(item)
                        }
                    }
                }
            }
        }
    }
}
