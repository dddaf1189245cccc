/*
 * Lifecycle observer that unregisters its MenuCallbacks from the CallbackDispatcher when the
 * ON_DESTROY event arrives. It ignores every other event.
 */
package talnolor;

public final class DestroyObserver implements LifecycleStateObserver {
    public final CallbackDispatcher owner;
    public final MenuCallbacks cleanup;

    public DestroyObserver(CallbackDispatcher owner, MenuCallbacks cleanup) {
        this.owner = owner;
        this.cleanup = cleanup;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycleProvider, LifecycleStates.Event event) {
        if (event == LifecycleStates.Event.ON_DESTROY) {
            this.owner.unregister(this.cleanup);
        }
    }
}
