/*
 * A size-bounded first-level cache over a TicketCacheStore, backed by a second ResourceCache named
 * ticker. put keeps items whose size fits maxSize, adjusts the store's currentSize by hand and
 * trims after each insert; larger items go straight to ticker. Entries that leave the store
 * through put or remove reach ticker through the store's onEntryRemoved, so the two objects share
 * state through owner and ticker.
 */
package talnolor;

import java.util.Map;

public final class TimedTicketCache implements WeightedCache
{
    public final ResourceCache ticker;
    public final TicketCacheStore store;

    public TimedTicketCache(long maxSize, ResourceCache resourceCache)
    {
        this.ticker = resourceCache;
        TicketCacheStore ticketCacheStore = new TicketCacheStore(maxSize, this);
        this.store = ticketCacheStore;
    }

    @Override
    public final long getWeight()
    {
        TicketCacheStore ticketCacheStore = this.store;
        return ticketCacheStore.getSize();
    }

    @Override
    public final MemoryStore.Value get(MemoryStore.Key key)
    {
        Map map = this.store.entries;
        TimedTicketCache.CacheEntry cacheEntry = (TimedTicketCache.CacheEntry)map.get(key);
        // A hit returns a new Value holding the stored item and extras; a miss returns null
        // without asking ticker.
        if (cacheEntry != null) {
            MemoryStore.Value value = new MemoryStore.Value(cacheEntry.item, cacheEntry.extras);
            return value;
        } else {
            return null;
        }
    }

    @Override
    public final void put(MemoryStore.Key key, CachedItem item, Map<String, ? extends Object> extras, long size)
    {
        TicketCacheStore ticketCacheStore = this.store;
        long maxSize = ticketCacheStore.maxSize;
        Map entries = ticketCacheStore.entries;
        // A size equal to maxSize still fits. For example, with maxSize 100, size 150 skips this
        // branch, drops any entry under the key and sends the item to ticker directly.
        if (size <= maxSize) {
            TimedTicketCache.CacheEntry cacheEntry = new TimedTicketCache.CacheEntry(item, extras, size);
            Object obj = entries.put(key, cacheEntry);
            // The new entry's size is added first and any replaced entry's size is subtracted
            // next, so currentSize ends as old total minus old size plus new size.
            long previousSize = ticketCacheStore.getSize();
            long newSize = ticketCacheStore.sizeOf(key, cacheEntry) + previousSize;
            ticketCacheStore.currentSize = newSize;
            if (obj != null) {
                long reducedSize = ticketCacheStore.getSize() - ticketCacheStore.sizeOf(key, obj);
                ticketCacheStore.currentSize = reducedSize;
                ticketCacheStore.onEntryRemoved(key, obj, cacheEntry);
            }
            // This runs after every insert, since adding the entry can push currentSize past
            // maxSize.
            ticketCacheStore.trimTo(ticketCacheStore.maxSize);
        } else {
            Object removedEntry = entries.remove(key);
            if (removedEntry != null) {
                long reducedSize = ticketCacheStore.getSize() - ticketCacheStore.sizeOf(key, removedEntry);
                ticketCacheStore.currentSize = reducedSize;
                ticketCacheStore.onEntryRemoved(key, removedEntry, null);
            }
            ResourceCache resourceCache = this.ticker;
            resourceCache.put(key, item, extras, size);
        }
    }

    @Override
    public final void clear()
    {
        // Passes -1 as the trim target, which is lower than any total of entry sizes.
        this.store.trimTo(-1);
    }

    @Override
    public final boolean remove(MemoryStore.Key key)
    {
        boolean removed;

        TicketCacheStore ticketCacheStore = this.store;
        Object obj = ticketCacheStore.entries.remove(key);
        if (obj != null) {
            ticketCacheStore.currentSize = ticketCacheStore.getSize() - ticketCacheStore.sizeOf(key, obj);
            ticketCacheStore.onEntryRemoved(key, obj, null);
        }
        if (obj != null) {
            removed = true;
        } else {
            removed = false;
        }
        return removed;
    }

    @Override
    public final void trimTo(long size)
    {
        this.store.trimTo(size);
    }

    /**
     * Per-key record of the item, its extras and the size the caller supplied.
     */
    public static final class CacheEntry
    {
        public final CachedItem item;
        public final Map<String, Object> extras;
        public final long size;

        public CacheEntry(CachedItem item, Map<String, ? extends Object> extras, long size)
        {
            this.item = item;
            this.extras = (Map<String, Object>) extras;
            this.size = size;
        }
    }
}
