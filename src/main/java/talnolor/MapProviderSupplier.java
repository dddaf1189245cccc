/*
 * Each call returns whatever ProviderFactory8.create produces, with no caching here.
 */
package talnolor;

public final class MapProviderSupplier implements NoArgFunction {

    @Override
    public final Object invoke() {
        return ProviderFactory8.create();
    }
}
