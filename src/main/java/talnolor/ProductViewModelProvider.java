/*
 * Builds a new CartViewModel on every get call, asking each injected provider for its dependency
 * at that moment and adding a fresh CoDispatchers.
 */
package talnolor;

public final class ProductViewModelProvider implements Provider4 {
    public final HsdProvider hsdProvider;
    public final CartPriceHandlerProvider cartPriceHandlerProvider;
    public final StorageProvider<CartContextStorage> storageProvider;
    public final SessionProvider sessionProvider;

    public ProductViewModelProvider(HsdProvider hsdProvider, CartPriceHandlerProvider cartPriceHandlerProvider, StorageProvider storageProvider, SessionProvider sessionProvider) {
        this.hsdProvider = hsdProvider;
        this.cartPriceHandlerProvider = cartPriceHandlerProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Each cast assumes its provider yields the named type; a provider that returns anything
        // else fails here with ClassCastException.
        return new CartViewModel(
                new CoDispatchers(),
                (ProductRepository) this.hsdProvider.get(),
                (CartPriceRequestHandler) this.cartPriceHandlerProvider.get(),
                this.storageProvider.get(),
                (MobileShopSession) this.sessionProvider.get()
        );
    }
}
