/*
 * Orders history items with favorites before non-favorites and, within each group, larger MRU
 * timestamps before smaller ones.
 */
package de.talnolor.data.history;

import java.util.Comparator;

class HistoryItemComparator<T> implements Comparator<HistoryItem<T>> {

    public HistoryItemComparator() {
    }

    @Override
    public int compare(HistoryItem<T> firstItem, HistoryItem<T> secondItem) {
        boolean firstIsFavorite = firstItem.isFavorite();
        boolean secondIsFavorite = secondItem.isFavorite();

        // sort favorites first
        if (firstIsFavorite && !secondIsFavorite) {
            return -1;
        }
        else if (!firstIsFavorite && secondIsFavorite) {
            return 1;
        }
        else {
            // most recently used items first
            long timestampDiff = secondItem.getMruTimestamp() - firstItem.getMruTimestamp();
            if (timestampDiff > 0) {
                return 1;
            }
            else if (timestampDiff < 0) {
                return -1;
            }
            else {
                return 0;
            }
        }
    }
}
