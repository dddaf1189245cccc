/*
 * Supplier that returns the StateFactory2 holder for false each time it is invoked.
 */
package talnolor;

public final class FalseSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        return StateFactory2.of(Boolean.FALSE);
    }
}
