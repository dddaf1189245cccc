/*
 * Orders int arrays in ascending order of their first element; each array needs at least one
 * element.
 */
package talnolor;

import java.util.Comparator;

public final class RangeStartComparator implements Comparator<int[]> {

    @Override
    public final int compare(int[] range1, int[] range2) {
        return range1[0] - range2[0];
    }
}
