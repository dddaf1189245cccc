/*
 * A value source that also exposes its current value through getValue.
 */
package talnolor;

public interface ValueHolder3<T> extends ValueSource<T> {
    T getValue();
}
