/*
 * Provider that gets a ShopAuthSource from the wrapped provider on each get and wraps it in new
 * ShopAuthHeaders.
 */
package talnolor;

public final class ShopAuthHeadersFactory implements Provider4 {
    public final InstanceProvider provider;

    public ShopAuthHeadersFactory(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ShopAuthSource source = (ShopAuthSource) this.provider.get();
        return new ShopAuthHeaders(source);
    }
}
