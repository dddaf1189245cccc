/*
 * Value container that adds access to elements by index.
 */
package talnolor;

public interface ReadOnlyList<V> extends ValueContainer<V> {
    V get(int index);
}
