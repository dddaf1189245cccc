/*
 * Handle that unregisters one observer by removing it from its registry's observers collection
 * when disposed.
 */
package talnolor;

public final class ListenerDisposable2 implements Disposable2 {
    public final ObserverRegistry owner;
    public final ObserverRegistry.Observer listener;

    public ListenerDisposable2(ObserverRegistry owner, ObserverRegistry.Observer listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        owner.observers.remove(listener);
    }
}
