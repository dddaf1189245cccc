/*
 * Calls onStart on each listener as it is added; listeners are not stored, so removal does
 * nothing.
 */
package talnolor;

public final class LifecycleCallbacks2 implements ListenerLifecycle {
    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }
}
