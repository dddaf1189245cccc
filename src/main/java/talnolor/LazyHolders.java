/*
 * Two lazily computed values, each built by its own initializer on first access.
 */
package talnolor;

public final class LazyHolders {
    public static final LazyValue first = LazyKt.lazy(new FirstValueInitializer());
    public static final LazyValue second = LazyKt.lazy(new SecondValueInitializer());
}
