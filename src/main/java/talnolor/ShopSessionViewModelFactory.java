/*
 * Provider that creates a new ShopSessionViewModel2 on each get. It fetches a session from the
 * dependency provider and casts it to MobileShopSession.
 */
package talnolor;

public final class ShopSessionViewModelFactory implements Provider4 {

    public final DependencyProvider sessionProvider;

    public ShopSessionViewModelFactory(DependencyProvider sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        return new ShopSessionViewModel2((MobileShopSession) this.sessionProvider.get());
    }
}
