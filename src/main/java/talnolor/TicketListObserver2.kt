/*
 * On each new list it replaces the adapter's items, refreshes the whole list, then updates the
 * parent's footer text and this fragment's empty state.
 */
package talnolor

class TicketListObserver2(private val fragment: TicketListFragment2) : amc<List<ListCardItem>> {

    override fun onChanged(ticketsAndTrips: List<ListCardItem>) {
        val ticketListFragment = this.fragment
        ticketListFragment.adapter.setItems(ticketsAndTrips)
        ticketListFragment.adapter.notifyDataSetChanged()
        (ticketListFragment.parentFragment as TicketListFragment).updateFooterText()
        ticketListFragment.updateEmptyState()
    }
}
