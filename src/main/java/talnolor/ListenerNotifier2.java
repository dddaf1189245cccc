/*
 * Runnable that calls start on every StartStopCallback in the owner's listener set.
 */
package talnolor;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerNotifier2 implements Runnable {
    public final ReactTaskRunner owner;

    public ListenerNotifier2(ReactTaskRunner reactTaskRunner, int i) {
        this.owner = reactTaskRunner;
    }

    @Override
    public final void run() {
        // Iteration runs over a snapshot of the CopyOnWriteArraySet, so listeners added or removed
        // during start do not disturb this loop.
        Iterator<StartStopCallback> it = ((CopyOnWriteArraySet<StartStopCallback>) owner.listeners).iterator();
        while (it.hasNext()) {
            it.next().start();
        }
    }
}
