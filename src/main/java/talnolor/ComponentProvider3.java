/*
 * Provider that builds a new RouteDataService on each get call. It reads the scope directly from
 * the instance holder and pulls a request client, dispatcher, route data, network configuration
 * and session from their providers. It also creates a fresh CoDispatchers and passes all seven
 * values to the service constructor.
 */
package talnolor;

public final class ComponentProvider3 implements Provider4 {

    public final InstanceHolder configStore;
    public final RequestClientProvider networkClient;
    public final RequestDispatcherProvider dispatcher;
    public final RouteDataProvider cache;
    public final NetworkConfigurationProvider preferences;
    public final MobileShopSessionProvider logger;

    public ComponentProvider3(InstanceHolder configStore, RequestClientProvider networkClient, RequestDispatcherProvider dispatcher, RouteDataProvider cache, NetworkConfigurationProvider preferences, MobileShopSessionProvider logger) {
        this.configStore = configStore;
        this.networkClient = networkClient;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.preferences = preferences;
        this.logger = logger;
    }


    @Override
    public final Object get() {
        InstanceHolder configStore = this.configStore;
        // The holder's instance is read and cast rather than obtained through get, so it must
        // already hold a CoroutineScope2 when get runs; otherwise the cast throws
        // ClassCastException.
        CoroutineScope2 scope = (CoroutineScope2) configStore.instance;
        RequestClient networkClient = (RequestClient) this.networkClient.get();
        RequestDispatcher dispatcher = (RequestDispatcher) this.dispatcher.get();
        RouteData cache = (RouteData) this.cache.get();

        // A new CoDispatchers is created per call, so services built by separate get calls do not
        // share it.
        CoDispatchers dispatchers = new CoDispatchers();

        NetworkConfiguration preferences = (NetworkConfiguration) this.preferences.get();
        MobileShopSession logger = (MobileShopSession) this.logger.get();

        return new RouteDataService(scope, (RequestClient) networkClient, dispatcher, cache, dispatchers, preferences, logger);
    }
}
