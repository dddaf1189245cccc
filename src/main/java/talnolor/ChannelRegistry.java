/*
 * Hands out one LoggerProxy per channel name, cached in channels, all sharing the pending event
 * queue; find is synchronized so concurrent lookups of a new name store exactly one proxy.
 */
package talnolor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class ChannelRegistry implements ServiceLookup {
    public volatile boolean closed;
    public final ConcurrentHashMap channels;
    public final LinkedBlockingQueue<QueuedEvent> pending;

    public ChannelRegistry() {
        this.closed = false;
        this.channels = new ConcurrentHashMap();
        this.pending = new LinkedBlockingQueue<>();
    }

    @Override
    public final synchronized Channel find(String name) {
        LoggerProxy existing = (LoggerProxy) this.channels.get(name);

        if (existing != null) {
            return existing;
        }

        // closed is copied by value, so each proxy sees the flag as it stood when the proxy was
        // built.
        LoggerProxy newProxy = new LoggerProxy(name, this.pending, this.closed);
        this.channels.put(name, newProxy);
        return newProxy;
    }
}
