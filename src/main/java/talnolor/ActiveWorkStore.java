/*
 * Contract for a keyed store of work entries: lookup, timestamped insertion with extra fields,
 * clearing, and pruning by size.
 */
package talnolor;

import java.util.Map;

public interface ActiveWorkStore {
    long getSize();

    EntryCache.Value getWork(EntryCache.Key id);

    void putWork(EntryCache.Key id, CacheItem workSpec, Map<String, ? extends Object> additionalFields, long timestamp);

    void clear();

    boolean hasWork(EntryCache.Key id);

    void prune(long size);
}
