/*
 * Adapts a one-argument function to StateObserver: each state change hands only the event to the
 * callback and drops the lifecycle provider.
 */
package talnolor;

public final class LifecycleStateObserver implements StateObserver {
    public final UnaryFunction callback;

    public LifecycleStateObserver(UnaryFunction unaryFunction) {
        this.callback = unaryFunction;
    }

    @Override
    public final void onStateChanged(LifecycleProvider lifecycleProvider, LifecycleStage.Event event) {
        this.callback.invoke(event);
    }
}
