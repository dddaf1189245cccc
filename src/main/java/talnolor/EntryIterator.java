/*
 * Base for iterating a StateEntryMap through its entry iterator with one entry of look-ahead and
 * fail-fast removal. advance moves the look-ahead into lastReturned and fetches the next entry,
 * hasNext only checks the look-ahead, and remove deletes lastReturned through the map. The map's
 * readRecord().modification is captured at construction and after each own removal, so any change
 * not made through remove makes remove throw.
 */
package talnolor;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public abstract class EntryIterator<K, V> {
    public final Iterator<Map.Entry<K, V>> iterator;
    public final StateEntryMap<K, V> map;
    public int expectedModCount;
    public Map.Entry<? extends K, ? extends V> lastReturned;
    public Map.Entry<? extends K, ? extends V> nextEntry;

    public EntryIterator(StateEntryMap<K, V> map, Iterator<? extends Map.Entry<? extends K, ? extends V>> it) {
        this.map = map;
        // Unchecked double cast widens the wildcard entry type so entries can be stored as
        // Map.Entry<K, V>.
        this.iterator = (Iterator<Map.Entry<K, V>>) (Iterator) it;
        this.expectedModCount = map.readRecord().modification;
        // Prefetching here means nextEntry already holds the first entry, or null for an empty
        // map, before hasNext is first called.
        advance();
    }

    public final void advance() {
        this.lastReturned = this.nextEntry;
        Iterator<Map.Entry<K, V>> it = this.iterator;
        // An exhausted iterator leaves nextEntry null, which is what ends iteration; a null
        // element from the iterator would end it early too.
        this.nextEntry = it.hasNext() ? it.next() : null;
    }

    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    public final void remove() {
        StateEntryMap<K, V> map = this.map;
        // Fail-fast check: a count that moved since construction or the last own remove means the
        // map was changed elsewhere.
        if (map.readRecord().modification != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        Map.Entry<? extends K, ? extends V> entry = this.lastReturned;
        // lastReturned is null straight after construction and after a remove, so remove needs an
        // advance in between; calling it twice in a row throws IllegalStateException.
        if (entry == null) {
            throw new IllegalStateException();
        }
        // Removal goes through the map by key rather than through the wrapped iterator.
        map.remove(entry.getKey());
        this.lastReturned = null;
        Unit unit = Unit.INSTANCE;
        // Re-reading the count after the removal keeps this iterator's own change from tripping
        // the next check.
        this.expectedModCount = map.readRecord().modification;
    }
}
