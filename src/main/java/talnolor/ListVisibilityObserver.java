/*
 * Observer that shows the dashboard's ticket-list button only while the observed list has more
 * than one entry.
 */
package talnolor;

import java.util.List;

public final class ListVisibilityObserver implements ValueObserver {
    public final DashboardFragment owner;

    public ListVisibilityObserver(DashboardFragment dashboardFragment) {
        this.owner = dashboardFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        DashboardFragment dashboardFragment = this.owner;
        // Zero or one entries hide the button (8 is GONE); two or more make it VISIBLE (0) and
        // attach a fresh ValidTicketClickListener each time.
        if (list.size() <= 1) {
            dashboardFragment.ticketListButton.setVisibility(8);
            return;
        }
        dashboardFragment.ticketListButton.setVisibility(0);
        dashboardFragment.ticketListButton.setOnClickListener(new ValidTicketClickListener(dashboardFragment));
    }
}
