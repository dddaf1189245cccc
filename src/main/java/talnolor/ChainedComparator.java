/*
 * Compares two objects key by key: each function in the array maps both objects to a Comparable,
 * and the first non-zero comparison decides the order.
 */
package talnolor;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final UnaryFunction[] comparators;

    public ChainedComparator(UnaryFunction[] comparators) {
        this.comparators = comparators;
    }

    @Override
    public final int compare(Object left, Object right) {
        for (UnaryFunction comparator : this.comparators) {
            int valueCompare = Comparisons.compareValues((Comparable) comparator.invoke(left), (Comparable) comparator.invoke(right));
            // Later functions are consulted only on a tie, and an empty array makes every pair
            // compare as 0.
            if (valueCompare != 0) {
                return valueCompare;
            }
        }
        return 0;
    }
}
