/*
 * Typed marker for a function with eight typed parameters and result R. It declares no methods of
 * its own.
 */
package talnolor;

public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> extends TypedMarker<R> {
}
