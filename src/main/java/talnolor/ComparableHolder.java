/*
 * Pairs a fixed comparable value with a mutable dirty flag that starts out false.
 */
package talnolor;

public final class ComparableHolder<T> {
    public boolean dirty;
    public final Comparable value;

    public ComparableHolder(Comparable comparable) {
        this.value = comparable;
    }
}
