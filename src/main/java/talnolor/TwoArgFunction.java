/*
 * Typed two-argument function that extends Kotlin's Function2 and restates its invoke.
 */
package talnolor;

public interface TwoArgFunction<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
