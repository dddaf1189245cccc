/*
 * Comparator for scored connections. Elements of any other type throw a ClassCastException.
 */
package talnolor;

import java.util.Comparator;

/**
 * Orders scored connections by descending score.
 */
public final class ComparatorByValue<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // Passing o2 first is what reverses the order.
        return ValueOrdering.compare(((ScoredConnection) o2).score, ((ScoredConnection) o1).score);
    }
}
