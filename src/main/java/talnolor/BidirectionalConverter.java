/*
 * Pairs two UnaryFunctions that convert T to a SmoothValueBuffer subtype V and back.
 */
package talnolor;

public interface BidirectionalConverter<T, V extends SmoothValueBuffer> {
    UnaryFunction<V, T> backward();

    UnaryFunction<T, V> forward();
}
