/*
 * A Runnable for the main thread that stores a new connectivity value on the outer NetworkState
 * and notifies its listener only when the value changed.
 */
package talnolor;

public final class ConnectivityCallbackTask implements Runnable {
    public final NetworkStateMonitor.NetworkState.NetworkCallbackImpl owner;
    public final boolean connected;

    public ConnectivityCallbackTask(NetworkStateMonitor.NetworkState.NetworkCallbackImpl owner, boolean connected) {
        this.owner = owner;
        this.connected = connected;
    }

    @Override
    public final void run() {
        NetworkStateMonitor.NetworkState.NetworkCallbackImpl $this$runOnMainThread = owner;
        $this$runOnMainThread.getClass();
        // Must run on the main thread, and ThreadUtils.assertMainThread checks this before any
        // state is read or written.
        ThreadUtils.assertMainThread();
        NetworkStateMonitor.NetworkState outer = $this$runOnMainThread.outer;
        boolean old = outer.connected;
        boolean newConnected = connected;
        outer.connected = newConnected;
        // The old value is compared with the new one, so repeating the same state, e.g. true then
        // true, sends no callback.
        if (old != newConnected) {
            outer.listener.onConnectivityChanged(newConnected);
        }
    }
}
