/*
 * Adapts a TimeDiffComparator to java.util.Comparator: compare passes both objects to the function
 * and converts its Number result with intValue, so a fractional result such as 2.7 becomes 2.
 */
package talnolor;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final TimeDiffComparator function;

    public ComparatorAdapter(TimeDiffComparator function) {
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.function.invoke(obj, obj2)).intValue();
    }
}
