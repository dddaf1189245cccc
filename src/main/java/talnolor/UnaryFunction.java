package talnolor;

/**
 * Generic one-argument function type that returns a typed result.
 */
public interface UnaryFunction<P1, R> extends TypedMarker<R> {
    R invoke(P1 p1);
}
