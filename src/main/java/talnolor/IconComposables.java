/*
 * Holds one ComposableLambda2 around IconComposable.INSTANCE, created once at class load.
 */
package talnolor;

public final class IconComposables {
    public static final ComposableLambda2 cachedLambda2049384568 = new ComposableLambda2(2049384568, IconComposable.INSTANCE, false);
}
