/*
 * Mutable pair of an untyped cached value and a transform from P to T.
 */
package talnolor;

public final class LazyCache2<P, T> {
    public Object cached;
    public UnaryFunction<? super P, ? extends T> transform;
}
