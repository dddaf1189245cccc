/*
 * Starts a refresh of the line network overview: shows the swipe-refresh spinner when that view
 * exists, then launches LineNetworkOverviewRefresh in the coroutine scope LifecycleScopes.scopeOf
 * returns for the screen.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshRunnable3 implements Runnable {
    public final LineNetworkOverviewScreen owner;

    public RefreshRunnable3(LineNetworkOverviewScreen lineNetworkOverviewScreen) {
        this.owner = lineNetworkOverviewScreen;
    }

    @Override
    public final void run() {
        LineNetworkOverviewScreen lineNetworkOverviewScreen = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = lineNetworkOverviewScreen.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        CoroutineLauncher.launch(LifecycleScopes.scopeOf(lineNetworkOverviewScreen), null, null, new LineNetworkOverviewRefresh(2, null), 3);
    }
}
