/*
 * Starts a new connection search through the overview fragment's request view model: it runs the
 * request hook, resets the options to the defaults, then calls startSearch(null, true).
 */
package talnolor;

public final class ConnectionRequestAction implements NoArgFunction {
    public final ConnectionOverviewFragment fragment;

    public ConnectionRequestAction(ConnectionOverviewFragment overviewFragment) {
        this.fragment = overviewFragment;
    }

    @Override
    public final Object invoke() {
        ConnectionRequestViewModel viewModel = this.fragment.getRequestViewModel();
        // Throws NullPointerException here if the fragment has no view model.
        viewModel.getClass();
        RequestHooks.beforeRequest();
        viewModel.setOptions(DefaultRequestOptions.INSTANCE);
        viewModel.startSearch(null, true);
        return UnitValue.INSTANCE;
    }
}
