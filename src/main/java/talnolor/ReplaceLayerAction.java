/*
 * Navigates from a dashboard screen to a suggestion screen built from the connection request
 * parameters currently held in a MutableState.
 */
package talnolor;

public final class ReplaceLayerAction implements NoArgFunction {
    public final DashboardScreen layer;
    public final MutableState stateRef;

    public ReplaceLayerAction(DashboardScreen dashboardScreen, MutableState mutableState) {
        this.layer = dashboardScreen;
        this.stateRef = mutableState;
    }

    @Override
    public final Object invoke() {
        // Reads the state when invoked, not when constructed, so the latest parameters are used; a
        // value of another type throws ClassCastException.
        ConnectionRequestParams connectionRequestParams = (ConnectionRequestParams) this.stateRef.getValue();
        DashboardScreen dashboardScreen = this.layer;
        // getClass() acts as a null check on the screen before navigation starts.
        dashboardScreen.getClass();
        NavController navController = NavigationHelper.forScreen(dashboardScreen);
        navController.navigate(SuggestionFragment.Companion.create(connectionRequestParams, true, null, 8), 7);
        return Unit.INSTANCE;
    }
}
