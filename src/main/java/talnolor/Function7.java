/*
 * Generic function type with seven parameters returning R, tied to TypedMarker.
 */
package talnolor;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends TypedMarker<R> {
}
