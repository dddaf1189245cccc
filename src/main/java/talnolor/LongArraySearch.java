/*
 * Binary search over an ascending long array that returns the index of a match, or -(insertion
 * point + 1) when the value is absent.
 */
package talnolor;

public final class LongArraySearch {
    public static final int binarySearch(long[] array, long value) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (value > midValue) {
                low = mid + 1;
            } else if (value >= midValue) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // For example, searching 5 in {1, 3, 7} ends with low 2 and returns -3, and an empty array
        // returns -1.
        return -(low + 1);
    }
}
