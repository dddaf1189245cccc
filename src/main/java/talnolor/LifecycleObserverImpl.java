/*
 * Lifecycle observer that passes every state change, with its source and event, to
 * Context2.handleStateChange together with the stored context and action store.
 */
package talnolor;

public final class LifecycleObserverImpl implements StateChangeObserver {
    public final Context2 context;

    public final ActionStore actionStore;

    public LifecycleObserverImpl(Context2 context2, ActionStore actionStore) {
        this.actionStore = actionStore;
        this.context = context2;
    }

    @Override
    public final void onStateChanged(LifecycleProvider source, Lifecycle.Event event) {
        Context2 context = this.context;
        Context2.handleStateChange(actionStore, context, source, event);
    }
}
