package talnolor;

/**
 * Holds a single readable value.
 */
public interface ValueHolder<T> {
    T getValue();
}
