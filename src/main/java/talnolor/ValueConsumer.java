/*
 * A single-method callback that accepts one value of type T.
 */
package talnolor;

public interface ValueConsumer<T> {
    void accept(T p0);
}
