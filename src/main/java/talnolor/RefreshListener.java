/*
 * Swipe-to-refresh listener that starts a LineNetworkOverviewRefresh coroutine in the screen's
 * view-model scope on each pull.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LineNetworkOverviewScreen viewModel;

    @Override
    public final void onRefresh() {
        LineNetworkOverviewScreen lineNetworkOverviewScreen = this.viewModel;
        // The two nulls and the trailing 3 go straight to CoroutineLauncher.launch. The job runs
        // in the view-model scope, so it is cancelled when that scope is cleared.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(lineNetworkOverviewScreen), null, null, new LineNetworkOverviewRefresh(2, null), 3);
    }

    public RefreshListener(LineNetworkOverviewScreen lineNetworkOverviewScreen) {
        this.viewModel = lineNetworkOverviewScreen;
    }
}
