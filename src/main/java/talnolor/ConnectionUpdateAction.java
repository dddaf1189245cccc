/*
 * A no-argument callback that reads the current connection request parameters and selection state
 * only when invoked, then navigates from the fragment to a SuggestionFragment built from them and
 * returns Unit.
 */
package talnolor;

public final class ConnectionUpdateAction implements Function0 {
    public final State selectionState;
    public final State stateFlow;
    public final ConnectionOverviewFragment viewModel;

    public ConnectionUpdateAction(ConnectionOverviewFragment connectionoverviewfragment, State stateflow, State selectionState) {
        this.viewModel = connectionoverviewfragment;
        this.stateFlow = stateflow;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        // Both states are read at call time, not at construction, so values changed after this
        // action was built are the ones used.
        ConnectionRequestParams connectionRequestParams = (ConnectionRequestParams) this.stateFlow.getValue();
        SelectionState selectionState = (SelectionState) this.selectionState.getValue();
        ConnectionOverviewFragment connectionoverviewfragment = this.viewModel;
        // getClass() here throws NullPointerException for a null fragment before any navigator is
        // looked up.
        connectionoverviewfragment.getClass();
        ViewNavigation viewNavigation = ViaRequestNavigator.from(connectionoverviewfragment);
        SuggestionFragment generic = SuggestionFragment.Factory.create(connectionRequestParams, true, selectionState, 4);
        viewNavigation.navigate(generic, 7);
        return Unit.INSTANCE;
    }
}
