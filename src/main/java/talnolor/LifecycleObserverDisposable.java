/*
 * Disposal handle that first runs a cleanup action and then calls the owner lifecycle's d method
 * with the stored observer.
 */
package talnolor;

public final class LifecycleObserverDisposable implements Disposable2 {
    public final NoArgFunction onDispose;
    public final LifecycleProvider owner;
    public final StateChangeForwarder observer;

    public LifecycleObserverDisposable(NoArgFunction noArgFunction, LifecycleProvider lifecycleProvider, StateChangeForwarder stateChangeForwarder) {
        this.onDispose = noArgFunction;
        this.owner = lifecycleProvider;
        this.observer = stateChangeForwarder;
    }

    @Override
    public final void dispose() {
        // The cleanup runs first, so if it throws, the lifecycle call below is skipped.
        this.onDispose.invoke();
        this.owner.getLifecycle().d(this.observer);
    }
}
