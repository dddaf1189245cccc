/*
 * Supplier whose every call returns the result of ProviderRegistry.create().
 */
package talnolor;

public final class DefaultSupplierTwo implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ProviderRegistry.create();
    }
}
