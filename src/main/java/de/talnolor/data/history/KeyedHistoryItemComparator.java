/*
 * Compares storage keys by looking up their items in the repository's itemsByKey map and ordering
 * them with the wrapped HistoryItemComparator; keys with no item there sort after every key that
 * has one.
 */
package de.talnolor.data.history;

import java.util.Comparator;

public final class KeyedHistoryItemComparator implements Comparator {

    public final PersistedHistoryRepository repository;
    public final HistoryItemComparator itemComparator;

    public KeyedHistoryItemComparator(PersistedHistoryRepository repository, HistoryItemComparator itemComparator) {
        this.repository = repository;
        this.itemComparator = itemComparator;
    }

    @Override
    public final int compare(Object key1, Object key2) {
        // Keys must be Strings; any other type throws ClassCastException.
        HistoryItem item1 = (HistoryItem) repository.itemsByKey.get((String) key1);
        HistoryItem item2 = (HistoryItem) repository.itemsByKey.get((String) key2);
        // Two unknown keys count as equal, so their relative order depends on the sort algorithm.
        if (item1 == null && item2 == null) {
            return 0;
        }
        else if (item1 == null) {
            return 1;
        }
        else if (item2 == null) {
            return -1;
        }
        return itemComparator.compare(item1, item2);
    }
}
