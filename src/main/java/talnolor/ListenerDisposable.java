/*
 * Unregisters a state listener by removing it from the host registry's listener collection when
 * disposed; host and listener are fixed at construction.
 */
package talnolor;

public final class ListenerDisposable implements Disposable2 {
    public final ObserverHost host;
    public final StateListener listener;

    public ListenerDisposable(ObserverHost host, StateListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        this.host.registry.listeners.remove(this.listener);
    }
}
