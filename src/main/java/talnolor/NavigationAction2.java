/*
 * Action that reads the current request parameters from requestState when invoked, not at
 * construction. It builds a results view model from them through ResultsViewModel.Companion.create
 * and passes it to navigate on the navigator for the dashboard screen, with the literal arguments
 * as given.
 */
package talnolor;

public final class NavigationAction2 implements r36 {
    public final DashboardScreen screen;
    public final amb requestState;

    public NavigationAction2(DashboardScreen dashboardScreen, amb requestState) {
        screen = dashboardScreen;
        this.requestState = requestState;
    }

    @Override // haf.r36
    public final Object invoke() {
        ConnectionRequestParams connectionRequestParams = (ConnectionRequestParams) requestState.getValue();
        DashboardScreen dashboardScreen = screen;
        ViaRequestNavigator.from(dashboardScreen).navigate(ResultsViewModel.Companion.create(connectionRequestParams, false, null, 8), 7);
        return ghi.a;
    }
}
