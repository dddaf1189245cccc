/*
 * Supplier whose every call returns the result of SupplierRegistry.create().
 */
package talnolor;

public final class SupplierRegistryCaller implements NoArgFunction {
    @Override
    public final Object invoke() {
        return SupplierRegistry.create();
    }
}
