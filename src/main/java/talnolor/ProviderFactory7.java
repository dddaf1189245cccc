/*
 * Builds a CustomerStorageRepository from five injected sources each time get is called. Every
 * call therefore yields a new repository over whatever the sources return at that moment.
 */
package talnolor;

public final class ProviderFactory7 implements Provider4 {
    public final SessionSource ticketSource;
    public final StorageSource configStore;
    public final ComponentProvider5 client;
    public final TypedSource<Clock> sessionProvider;
    public final ValueSource clock;

    public ProviderFactory7(SessionSource ticketSource, StorageSource configStore, ComponentProvider5 client, TypedSource sessionProvider, ValueSource clock) {
        this.ticketSource = ticketSource;
        this.configStore = configStore;
        this.client = client;
        this.sessionProvider = sessionProvider;
        this.clock = clock;
    }

    @Override
    public final Object get() {
        MobileShopSession provider = (MobileShopSession) this.ticketSource.get();
        StorageRepository provider2 = (StorageRepository) this.configStore.get();
        RemoteDataSource provider3 = (RemoteDataSource) this.client.get();
        Clock provider4 = this.sessionProvider.get();
        CoDispatchers coDispatchers = new CoDispatchers();
        return new CustomerStorageRepository(provider, provider2, provider3, provider4, coDispatchers, (SharedPrefsWrapper) this.clock.get());
    }
}
