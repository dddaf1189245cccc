/*
 * Size-bounded cache in which the access-ordered LinkedHashMap moves each read or written key to
 * the end, so eviction always takes from the front, the least recently used. Each entry records
 * the size sizeOf reported at insertion, and currentSize sums those recorded sizes. Subclasses may
 * override sizeOf and onEntryRemoved.
 */
package talnolor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache3<T, Y> {
	public final LinkedHashMap map;
	public final long maxSize;
	public long currentSize;

	public LruCache3(long j) {
		// true selects access order rather than insertion order; 100 and 0.75 are the initial
		// capacity and load factor.
		this.map = new LinkedHashMap(100, 0.75F, true);
		this.maxSize = j;
	}


	public final synchronized Y get(T t) {
		// Because of access order, a successful lookup also marks the key as most recently used.
		final CacheEntry cacheEntry = (CacheEntry) this.map.get(t);
		if (cacheEntry != null)
			return (Y) cacheEntry.value;
		else
			return null;
	}

	public int sizeOf(Y y) {
		return 1;
	}


	public void onEntryRemoved(T t, Y y) {
		// do nothing by default
	}


	public final synchronized Y put(T t, Y y) {
		final int size = sizeOf(y);
		long j = (long) size;
		// A value whose size is at least maxSize is never stored: it is reported as removed and
		// null is returned. With maxSize 10, a size-10 value is rejected.
		if (j >= this.maxSize) {
			onEntryRemoved(t, y);
			return null;
		}

		CacheEntry entry = null;

		// A null value adds no size; the key then maps to null, and trimToSize skips such entries
		// when evicting.
		if (y != null)
			this.currentSize += j;


		Map map = this.map;
		if (y == null)
			entry = null;
		else
			entry = new CacheEntry(size, y);

		final CacheEntry cacheEntry = (LruCache3.CacheEntry) map.put(t, entry);
		if (cacheEntry != null) {
			// Replacing a key subtracts the old entry's recorded size. onEntryRemoved fires only
			// when the old value is not equal to the new one.
			this.currentSize -= (long) cacheEntry.size;
			if (!cacheEntry.value.equals(y))
				onEntryRemoved(t, (Y) cacheEntry.value);
		}

		trimToSize(this.maxSize);

		if (cacheEntry != null) {
			return (Y) cacheEntry.value;
		} else {
			return null;
		}
	}


	public final synchronized void trimToSize(long maxSize) {
		// Removes from the front until currentSize fits. For example, maxSize 3 holding four
		// size-1 entries evicts only the oldest.
		while (this.currentSize > maxSize) {
			final Iterator<Map.Entry> iterator = this.map.entrySet().iterator();
			Map.Entry entry = iterator.next();
			final CacheEntry cacheEntry = (CacheEntry)entry.getValue();
			T key = (T)entry.getKey();
			iterator.remove();
			if (cacheEntry == null)
				continue;
			this.currentSize -= (long)cacheEntry.size;
			onEntryRemoved(key, (Y) cacheEntry.value);
		}
	}

	public static final class CacheEntry<Y> {
		public final Y value;
		public final int size;


		public CacheEntry(int n, Object value) {
			this.value = (Y) value;
			this.size = n;
		}
	}
}
