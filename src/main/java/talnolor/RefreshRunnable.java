/*
 * When run, reaches the ticket list fragment through the observer, tells it the tickets changed,
 * then schedules its next midnight refresh.
 */
package talnolor;

public final class RefreshRunnable implements Runnable {
    public final TicketListFragment.TicketsObserver handler;

    public RefreshRunnable(TicketListFragment.TicketsObserver handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        TicketListFragment fragment = handler.this$0;
        fragment.notifyTicketsChanged();
        fragment.scheduleMidnightRefresh();
    }
}
