/*
 * Undoes one listener registration: disposing removes the stored listener from the registry's
 * listeners collection, which both the registry and this object reach.
 */
package talnolor;

public final class RegistrationDisposable implements Disposable2 {
    public final ListenerRegistry registry;
    public final Listener key;

    public RegistrationDisposable(ListenerRegistry registry, Listener key) {
        this.registry = registry;
        this.key = key;
    }

    @Override // talnolor.Disposable2
    public void dispose() {
        this.registry.listeners.remove(this.key);
    }
}
