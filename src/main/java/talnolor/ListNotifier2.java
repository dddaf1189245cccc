/*
 * Runnable that passes the source's value to each listener in list order.
 */
package talnolor;

import java.util.List;

public final class ListNotifier2 implements Runnable {
    public final List listeners;
    public final ChangeSource source;

    @Override
    public final void run() {
        // Each listener must be a ValueConsumer, and source.value is read again for every
        // listener.
        for (Object listener : this.listeners) {
            ((ValueConsumer) listener).accept(this.source.value);
        }
    }

    public ListNotifier2(List list, ChangeSource changeSource) {
        this.listeners = list;
        this.source = changeSource;
    }
}
