/*
 * No-argument function returning LazyValueSource.obtain() on each invoke.
 */
package talnolor;

public final class LazyValueFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return LazyValueSource.obtain();
    }
}
