/*
 * Unregisters the stored NetworkStatusCallback from the observer's ConnectivityManager and returns
 * Unit.
 */
package talnolor;

import android.net.ConnectivityManager;

public final class NetworkCallbackUnregister implements NoArgFunction {
    public final NetworkStatusCallback $callback;
    /**
     * connectivityManagerLazy.getValue is read on each invoke, so the manager is fetched when
     * unregistering, not at construction.
     */
    public final NetworkStatusObserverImpl this$0;

    public NetworkCallbackUnregister(NetworkStatusObserverImpl networkStatusObserverImpl, NetworkStatusCallback networkStatusCallback) {
        this.this$0 = networkStatusObserverImpl;
        this.$callback = networkStatusCallback;
    }

    @Override
    public final Object invoke() {
        ((ConnectivityManager) this.this$0.connectivityManagerLazy.getValue()).unregisterNetworkCallback(this.$callback);
        return Unit.INSTANCE;
    }
}
