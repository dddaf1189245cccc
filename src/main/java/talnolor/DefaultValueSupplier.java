/*
 * Deferred factory that calls DefaultValues.create each time it is invoked.
 */
package talnolor;

public final class DefaultValueSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}
