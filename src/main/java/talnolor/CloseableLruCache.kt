/*
 * Keeps an LRU cache with Int keys that closes an entry when it is evicted for size; entries that
 * are replaced or removed explicitly are not closed.
 */
package talnolor

import android.util.LruCache

internal class CloseableLruCache(maxSize: Int) : LruCache<Int, CloseableEntry>(maxSize) {
    override fun entryRemoved(
        evicted: Boolean,
        key: Int,
        oldValue: CloseableEntry,
        newValue: CloseableEntry?,
    ) {
        if (evicted) {
            oldValue.close()
        }
    }
}
