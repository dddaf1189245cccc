/*
 * Holds one host and one observer, fixed at construction. Each dispose call passes that same
 * observer to host.removeObserver, so repeated calls repeat the removal.
 */
package talnolor;

/**
 * Removes an observer from its host when disposed.
 */
public final class LifecycleObserverDisposable implements Disposable2 {
    public final ObserverHost host;
    public final HostObserver observer;

    public LifecycleObserverDisposable(ObserverHost host, HostObserver observer) {
        this.host = host;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        HostObserver observer = this.observer;
        host.removeObserver(observer);
    }
}
