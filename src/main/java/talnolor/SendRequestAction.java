/*
 * No-argument callback that reads the request parameters and the filter from two Compose states
 * when it is invoked, not when it is built. It then navigates from the fragment to a screen
 * created by SuggestionFragment.Companion.create with those values and returns Unit.
 */
package talnolor;

public final class SendRequestAction implements Function0 {
    public final ConnectionOverviewFragment fragment;
    public final MutableState requestState;
    public final MutableState filterState;

    public SendRequestAction(ConnectionOverviewFragment connectionOverviewFragment, MutableState mutableState, MutableState mutableState2) {
        this.fragment = connectionOverviewFragment;
        this.requestState = mutableState;
        this.filterState = mutableState2;
    }

    @Override
    public final Object invoke() {
        ConnectionRequestParams connectionRequestParams = (ConnectionRequestParams) this.requestState.getValue();
        ConnectionFilter connectionFilter = (ConnectionFilter) this.filterState.getValue();
        ConnectionOverviewFragment connectionOverviewFragment = this.fragment;
        // Throws NullPointerException if the fragment reference is null.
        connectionOverviewFragment.getClass();
        NavigationHelper.from(connectionOverviewFragment).navigate(SuggestionFragment.Companion.create(connectionRequestParams, false, connectionFilter, 4), 7);
        return Unit.INSTANCE;
    }
}
