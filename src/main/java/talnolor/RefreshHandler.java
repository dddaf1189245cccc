/*
 * Swipe-to-refresh listener that, on each pull, asks the booking details fragment's view model to
 * request the details again.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final NextbikeBookingDetailsFragment fragment;

    public RefreshHandler(NextbikeBookingDetailsFragment nextbikebookingdetailsfragment) {
        this.fragment = nextbikebookingdetailsfragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.getViewModel().requestDetails();
    }
}
