/*
 * Sorts RankedEntry objects by rank in reverse, by passing the second entry's rank to
 * compareValues before the first's.
 */
package talnolor;

import java.util.Comparator;

public final class ReverseOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Comparisons.compareValues(((RankedEntry) obj2).rank, ((RankedEntry) obj).rank);
    }
}
