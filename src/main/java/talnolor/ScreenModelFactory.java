/*
 * Provider that builds a new PaymentViewModel on each get. It takes a payment request handler,
 * cart context storage, a cart price handler and a mobile shop session from four injected
 * providers.
 */
package talnolor;

public final class ScreenModelFactory implements Provider4 {
    public final ComponentProvider4 stateProvider;
    public final InstanceProvider<CartContextStorage> userProvider;
    public final CartPriceHandlerFactory sessionProvider;
    public final MobileShopSessionFactory settingsProvider;

    public ScreenModelFactory(ComponentProvider4 componentProvider4, InstanceProvider provider, CartPriceHandlerFactory cartPriceHandlerFactory, MobileShopSessionFactory mobileShopSessionFactory) {
        this.stateProvider = componentProvider4;
        this.userProvider = provider;
        this.sessionProvider = cartPriceHandlerFactory;
        this.settingsProvider = mobileShopSessionFactory;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again; the casts assume these types and throw
        // ClassCastException if a provider yields another.
        return new PaymentViewModel((PaymentRequestHandler) this.stateProvider.get(), this.userProvider.get(), (CartPriceRequestHandler) this.sessionProvider.get(), (MobileShopSession) this.settingsProvider.get());
    }
}
