/*
 * Each swipe-to-refresh gesture calls refreshJourney on the viewModel that the fragment holds at
 * that moment.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListenerAdapter implements SwipeRefreshLayout.OnRefreshListener {
    public final JourneyDetailsFragment refreshOwner;

    public RefreshListenerAdapter(JourneyDetailsFragment refreshOwner) {
        this.refreshOwner = refreshOwner;
    }

    @Override
    public final void onRefresh() {
        this.refreshOwner.viewModel.refreshJourney();
    }
}
