package talnolor

import android.view.View

/**
 * View.OnClickListener for a history item view: hands the bound item to the adapter's click
 * listener. Does nothing without a click listener or a bound item.
 */
class HistoryItemClickListener(
    private val adapter: HistoryAdapter,
    private val holder: HistoryAdapter.HistoryItemViewHolder<*>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val listener = adapter.clickListener ?: return
        val item = holder.historyItemView.historyItem ?: return
        listener.onItemClick(item)
    }
}
