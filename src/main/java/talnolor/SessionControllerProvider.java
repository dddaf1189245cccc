/*
 * Provider that builds a new CartViewModel on every get call, taking each dependency from its own
 * stored provider and creating a fresh CoDispatchers each time.
 */
package talnolor;

public final class SessionControllerProvider implements Provider4 {
    public final DataStoreProvider dataStore;
    public final PreferencesProvider preferences;
    public final Provider<CartContextStorage> routeFactory;
    public final NetworkClientProvider networkClient;
    public final HsdProvider clock;
    public final Provider<Clock> tariffStore;

    public SessionControllerProvider(DataStoreProvider dataStoreProvider, PreferencesProvider preferencesProvider, Provider provider, NetworkClientProvider networkClientProvider, HsdProvider hsdProvider, Provider provider2) {
        this.dataStore = dataStoreProvider;
        this.preferences = preferencesProvider;
        this.routeFactory = provider;
        this.networkClient = networkClientProvider;
        this.clock = hsdProvider;
        this.tariffStore = provider2;
    }

    @Override
    public final Object get() {
        // The argument order must match the CartViewModel constructor. dataStore supplies the
        // price request handler, preferences the session, routeFactory the cart context storage,
        // networkClient the client, clock the product repository and tariffStore the Clock. A
        // provider that returns another type makes its cast throw ClassCastException.
        return new CartViewModel((CartPriceRequestHandler) this.dataStore.get(), (MobileShopSession) this.preferences.get(), (CartContextStorage) this.routeFactory.get(), new CoDispatchers(), (NetworkClient) this.networkClient.get(), (ProductRepository) this.clock.get(), (Clock) this.tariffStore.get());
    }
}
