/*
 * Page change listener for the ticket pager that reports a screen view to the tracker each time U
 * is called; the other two callbacks do nothing.
 */
package talnolor;

import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.ticket.TickeosTicketActivity;
import de.tickeos.mobile.android.R;

public final class TicketPageChangeListener implements ViewPager.j {
    public TickeosTicketActivity activity;
    public int ticketCount;

    @Override
    public final void D(int i, float f, int i2) {
    }

    @Override
    public final void T(int i) {
    }

    @Override
    public final void U(int i) {
        Tracker tracker = TrackerProvider.get();
        StringBuilder sb = new StringBuilder();
        int i2 = R.string.eos_ms_tickeos_tracking_view_ticket;
        TickeosTicketActivity tickeosTicketActivity = this.activity;
        // With exactly one ticket the screen name is the string alone; otherwise the 1-based page
        // number is appended, so page index 2 adds 3.
        tracker.trackScreen(tickeosTicketActivity, sb.append(tickeosTicketActivity.getString(i2)).append(this.ticketCount == 1 ? "" : (Object) Integer.valueOf(i + 1)).toString());
    }
}
