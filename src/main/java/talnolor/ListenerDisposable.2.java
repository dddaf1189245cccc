/*
 * Removes one destination listener registration. It passes the listener to b() on the result of
 * the controller's b(), then removes the listener from the local listener list.
 */
package talnolor;

public final class ListenerDisposable implements Disposable {
    public final NavigationController controller;
    public final DestinationListener listener;
    public final ListenerList listeners;

    public ListenerDisposable(NavigationController controller, DestinationListener listener, ListenerList listeners) {
        this.controller = controller;
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public final void dispose() {
        androidx.navigation.k navController = this.controller;
        DestinationListener listener = this.listener;
        navController.b().b(listener);
        this.listeners.remove(listener);
    }
}
