/*
 * Supplier that returns the result of ResultStatus.create() on each call.
 */
package talnolor;

public final class StateSupplier implements NoArgFunction {
    public StateSupplier() {
    }

    @Override
    public final Object invoke() {
        return ResultStatus.create();
    }
}
