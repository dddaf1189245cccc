/*
 * Each invoke calls DefaultsProvider.create() and returns its result.
 */
package talnolor;

public final class DefaultSupplier3 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultsProvider.create();
    }
}
