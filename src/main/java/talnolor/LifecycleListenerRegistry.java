/*
 * Bridges a Lifecycle to a set of listeners: it registers itself as an observer on construction,
 * forwards start, stop and destroy events to every listener, and brings each newly added listener
 * straight to the current state. On destroy it unregisters from the owner's lifecycle.
 */
package talnolor;

import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleListenerRegistry implements ListenerLifecycle, LifecycleObserver {
    /**
     * A HashSet, so a listener added twice is stored once and listeners are called in no defined
     * order.
     */
    public final HashSet listeners = new HashSet();
    public final Lifecycle lifecycle;

    public LifecycleListenerRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void addListener(LifecycleListener listener) {
        listeners.add(listener);
        Lifecycle lifecycle = this.lifecycle;
        // Replays the current state: DESTROYED gives onDestroy, states at least STARTED give
        // onStart, and every other state gives onStop.
        if (lifecycle.getCurrentState() == Lifecycle.LifecycleState.DESTROYED) {
            listener.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.LifecycleState.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleProvider owner) {
        Iterator it = CollectionSnapshots.getSnapshot(listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onDestroy();
        }
        // Removing the observer stops further events; the listeners themselves stay in the set.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleProvider owner) {
        Iterator it = CollectionSnapshots.getSnapshot(listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleProvider owner) {
        Iterator it = CollectionSnapshots.getSnapshot(listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStop();
        }
    }
}
