package talnolor;

import java.util.Comparator;

/**
 * Orders pairs by interval length, second minus first, shortest first.
 */
public final class IntervalLengthComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        AnchorValue anchorValue = (AnchorValue) first;
        int intValue = ((Number) anchorValue.second).intValue() - ((Number) anchorValue.first).intValue();
        AnchorValue anchorValue2 = (AnchorValue) second;
        // Plain int subtraction; very large lengths can overflow and invert the order.
        return intValue - (((Number) anchorValue2.second).intValue() - ((Number) anchorValue2.first).intValue());
    }
}
