/*
 * Returns a fresh DefaultValues.create() result on each invoke.
 */
package talnolor;

public final class SupplierLambda implements NoArgFunction {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}
