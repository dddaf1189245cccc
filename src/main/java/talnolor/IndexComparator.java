/*
 * Orders RowVariable objects by ascending index, by subtracting one index from the other.
 */
package talnolor;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((RowVariable) obj).index - ((RowVariable) obj2).index;
    }
}
