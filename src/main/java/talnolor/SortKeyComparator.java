/*
 * Orders ListEntry objects by the natural compareTo order of their sortKey; any other argument
 * type throws ClassCastException.
 */
package talnolor;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((ListEntry) obj).sortKey.compareTo(((ListEntry) obj2).sortKey);
    }
}
