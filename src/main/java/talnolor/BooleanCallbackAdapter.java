/*
 * Forwards each reachability result flag to the LocationFlyout's updateReachabilityLoading as its
 * loading state.
 */
package talnolor;

public final class BooleanCallbackAdapter implements ReachabilityOverlay.ReachabilityCallback {
    public final LocationFlyout viewModel;

    public BooleanCallbackAdapter(LocationFlyout locationFlyout) {
        this.viewModel = locationFlyout;
    }

    @Override
    public final void onResult(boolean loading) {
        viewModel.updateReachabilityLoading(loading);
    }
}
