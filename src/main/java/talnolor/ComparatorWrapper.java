/*
 * Adapts a DepartureTimeComparator to java.util.Comparator. Its invoke result is cast to Number,
 * so it must return a numeric value.
 */
package talnolor;

import java.util.Comparator;

public final class ComparatorWrapper implements Comparator {
    public final DepartureTimeComparator comparator;

    public ComparatorWrapper(DepartureTimeComparator departureTimeComparator) {
        this.comparator = departureTimeComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.comparator.invoke(obj, obj2)).intValue();
    }
}
