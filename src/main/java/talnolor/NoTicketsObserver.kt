package talnolor

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.utils.ViewUtils

/**
 * Hands the ticket overview's entitlements to its adapter, split into current tickets,
 * subscriptions and expired ones, and shows the "no tickets" text while the list is empty.
 */
class NoTicketsObserver(
    private val adapter: EntitlementAdapter,
    private val noTicketsView: TextView?
) : Observer<List<EntitlementMeta>> {
    override fun onChanged(value: List<EntitlementMeta>) {
        val (expired, current) = value.partition { it.isExpired }
        adapter.activeEntries = current.filter { it.bookeeType != BookingType.SUBSCRIPTION }
        adapter.subscriptionEntries = current.filter { it.bookeeType == BookingType.SUBSCRIPTION }
        adapter.expiredEntries = expired
        adapter.notifyDataSetChanged()
        ViewUtils.setVisible(noTicketsView, value.isEmpty())
    }
}
