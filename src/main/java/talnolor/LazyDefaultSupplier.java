/*
 * No-argument function returning the result of ResElemSelect.create() on every invoke.
 */
package talnolor;

public final class LazyDefaultSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ResElemSelect.create();
    }
}
