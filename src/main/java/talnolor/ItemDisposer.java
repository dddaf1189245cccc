/*
 * Callback that forwards non-null connection request parameters to the fragment's request view
 * model for submission, does nothing for null, and returns Unit.
 */
package talnolor;

public final class ItemDisposer implements Function1 {
    public final ConnectionOverviewFragment fragment;

    public ItemDisposer(ConnectionOverviewFragment connectionOverviewFragment) {
        this.fragment = connectionOverviewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ConnectionRequestParams connectionRequestParams = (ConnectionRequestParams) obj;
        if (connectionRequestParams != null) {
            this.fragment.getRequestViewModel().submitRequest(connectionRequestParams);
        }
        return Unit.INSTANCE;
    }
}
