/*
 * Keeps the ticket list's header row at position 0 in step with an observed ticket, then lets the
 * fragment refresh its empty state.
 */
package talnolor;

import androidx.lifecycle.Observer;

public final class LiveDataObserver
    implements Observer
{
  public final TicketListFragment2 fragment;

  public LiveDataObserver(TicketListFragment2 listFragment)
  {
    this.fragment = listFragment;
  }

  @Override
  public final void onChanged(Object value)
  {
    XixoTicket ticket = (XixoTicket) value;
    TicketListFragment2 listFragment = this.fragment;
    TicketListAdapter3 adapter = listFragment.adapter;
    // Null to ticket inserts the row, ticket to ticket changes it, ticket to null removes it, and
    // null to null notifies nothing.
    if (adapter.headerTicket == null) {
      if (ticket != null) {
        adapter.notifyItemInserted(0);
      }
    } else if (ticket != null) {
      adapter.notifyItemChanged(0);
    } else {
      adapter.notifyItemRemoved(0);
    }

    // Assigned only after the check, because the branch depends on the previous header.
    adapter.headerTicket = ticket;
    listFragment.updateEmptyState();
  }
}
