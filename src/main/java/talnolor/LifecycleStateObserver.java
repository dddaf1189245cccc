/*
 * Lifecycle listener that sets its controller inactive on every state change, whatever the event
 * or provider.
 */
package talnolor;

public final class LifecycleStateObserver implements StateChangedListener {
    public final StateHolder.Controller target;

    public LifecycleStateObserver(StateHolder.Controller controller) {
        this.target = controller;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycleProvider, Lifecycle.Event event) {
        this.target.setActive(false);
    }
}
