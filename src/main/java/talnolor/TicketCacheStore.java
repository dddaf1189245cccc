/*
 * An LRU store owned by TimedTicketCache; its removal callback hands the removed entry's item,
 * extras and size to the owner's ResourceCache under the same key.
 */
package talnolor;

public final class TicketCacheStore extends LruStore
{
    public final TimedTicketCache owner;

    public TicketCacheStore(long maxSize, TimedTicketCache owner)
    {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    public final void onEntryRemoved(Object key, Object oldValue, Object newValue)
    {
        MemoryStore.Key cacheKey = (MemoryStore.Key)key;
        TimedTicketCache.CacheEntry cacheEntry = (TimedTicketCache.CacheEntry)oldValue;
        owner.ticker.put(cacheKey, cacheEntry.item, cacheEntry.extras, cacheEntry.size);
    }

}
