/*
 * Runnable that calls q on the manager with the bridge context. Any Exception is caught and passed
 * to handleException on the manager's j instead of leaving run.
 */
package talnolor;

import com.facebook.react.bridge.BridgeReactContext;

public final class ReactContextRunnable implements Runnable {
    public final n7e manager;
    public final BridgeReactContext context;

    public ReactContextRunnable(n7e manager, BridgeReactContext bridgeReactContext) {
        this.manager = manager;
        context = bridgeReactContext;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BridgeReactContext bridgeReactContext = context;
        n7e instanceManager = manager;
        try {
            instanceManager.q(bridgeReactContext);
        } catch (Exception e) {
            instanceManager.j.handleException(e);
        }
    }
}
