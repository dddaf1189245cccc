/*
 * No-argument function that returns the result of MapFactory.create each time it is called.
 */
package talnolor;

public final class SupplierFactory2 implements NoArgFunction {
    @Override
    public final Object invoke() {
        return MapFactory.create();
    }
}
