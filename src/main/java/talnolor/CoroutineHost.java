/*
 * DensityScope extension exposing getStateFlow and runWithScope, which runs a two-argument
 * function with a continuation.
 */
package talnolor;

public interface CoroutineHost extends DensityScope {
    DimensionSpec getStateFlow();

    <R> Object runWithScope(TwoArgFunction<? super TimedSuspendable, ? super Continuation6<? super R>, ? extends Object> function, Continuation6<? super R> continuation);
}
