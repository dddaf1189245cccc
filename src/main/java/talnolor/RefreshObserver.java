/*
 * Mirrors a boolean loading state onto the dashboard's swipe-to-refresh spinner.
 */
package talnolor;

public final class RefreshObserver implements ValueObserver {
    public final DashboardFragment host;

    public RefreshObserver(DashboardFragment dashboardFragment) {
        this.host = dashboardFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        DashboardFragment dashboardFragment = this.host;
        // true shows the spinner and false hides it; a null value fails when unboxed.
        dashboardFragment.swipeRefresh.setRefreshing(bool.booleanValue());
    }
}
