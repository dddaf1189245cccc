/*
 * Comparator that orders SortedEntryList entries by their sortKey using Comparisons.compare.
 * Arguments of any other type throw ClassCastException.
 */
package talnolor;

import java.util.Comparator;

public final class SortKeyComparator2<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Comparisons.compare(((SortedEntryList.Entry)first).sortKey, ((SortedEntryList.Entry)second).sortKey);
    }

}
