/*
 * Orders LocationMarkerKey objects by ascending priority; for priorities 2 and 5, compare returns
 * -3, so the first sorts earlier.
 */
package talnolor;

import java.util.Comparator;

public final class ByFieldComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        LocationMarkerKey first = (LocationMarkerKey) lhs;
        LocationMarkerKey second = (LocationMarkerKey) rhs;
        return first.priority - second.priority;
    }
}
