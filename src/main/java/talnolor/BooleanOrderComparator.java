/*
 * Orders station table entries by handing each comparison to the first entry's compareWith,
 * together with the direction flag fixed at construction.
 */
package talnolor;

import java.util.Comparator;

public final class BooleanOrderComparator implements Comparator {
    public final boolean ascending;

    public BooleanOrderComparator(boolean z) {
        this.ascending = z;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((StationTableUtils.StationEntry) obj).compareWith((StationTableUtils.StationEntry) obj2, this.ascending);
    }
}
