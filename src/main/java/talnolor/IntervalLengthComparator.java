/*
 * Orders pairs of numbers by length, taken as second minus first, shortest first.
 */
package talnolor;

import java.util.Comparator;
import kotlin.Pair;

public final class IntervalLengthComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Pair anchorValue = (Pair) first;
        int intValue = ((Number) anchorValue.getSecond()).intValue() - ((Number) anchorValue.getFirst()).intValue();
        Pair anchorValue2 = (Pair) second;
        // Example: (2,5) against (0,10) gives 3 − 10 = −7, so (2,5) sorts first.
        return intValue - (((Number) anchorValue2.getSecond()).intValue() - ((Number) anchorValue2.getFirst()).intValue());
    }
}
