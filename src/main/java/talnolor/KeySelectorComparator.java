/*
 * Orders two objects by the Comparable keys the selector returns for each, comparing the keys with
 * ValueComparisons.compareValues.
 */
package talnolor;

import java.util.Comparator;

public final class KeySelectorComparator<T> implements Comparator {
    public final KeySelector selector;

    public KeySelectorComparator(KeySelector keySelector) {
        this.selector = keySelector;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ValueComparisons.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
    }
}
