/*
 * Generic three-argument function returning R, declared as a TypedMarker of its result type.
 */
package talnolor;

public interface TriFunction<P1, P2, P3, R> extends TypedMarker<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
