/*
 * Assembles an AppDataPreloader each time get() is called. It reads the Context held by an
 * InstanceFactory and pulls the response handler, session API, shop configuration, credit
 * repository, schedule source and top-seller repository from their providers. It takes the cart
 * context storage from a lazy provider and adds a new CoDispatchers. Each call builds a new
 * preloader. Whether the dependencies are shared between preloaders depends on the providers that
 * supply them.
 */
package talnolor;

import android.content.Context;

public final class CaaProvider implements Provider2 {
    public final InstanceFactory contextProvider;
    public final ResponseHandlerProvider responseHandlerProvider;
    public final SessionApiProvider sessionApiProvider;
    public final ShopConfigurationProvider configurationProvider;
    public final CreditRepositoryProvider creditRepositoryProvider;
    public final ScheduleSourceProvider scheduleSourceProvider;
    public final TopSellerRepositoryProvider topSellerRepositoryProvider;
    /**
     * Because this field is typed, its get() result needs no cast, unlike the results of the other
     * providers.
     */
    public final LazyProvider<CartContextStorage> cartContextStorageProvider;

    public CaaProvider(InstanceFactory contextProvider, ResponseHandlerProvider responseHandlerProvider, SessionApiProvider sessionApiProvider, ShopConfigurationProvider configurationProvider, CreditRepositoryProvider creditRepositoryProvider, ScheduleSourceProvider scheduleSourceProvider, TopSellerRepositoryProvider topSellerRepositoryProvider, LazyProvider cartContextStorageProvider) {
        this.contextProvider = contextProvider;
        this.responseHandlerProvider = responseHandlerProvider;
        this.sessionApiProvider = sessionApiProvider;
        this.configurationProvider = configurationProvider;
        this.creditRepositoryProvider = creditRepositoryProvider;
        this.scheduleSourceProvider = scheduleSourceProvider;
        this.topSellerRepositoryProvider = topSellerRepositoryProvider;
        this.cartContextStorageProvider = cartContextStorageProvider;
    }

    @Override
    public final Object get() {
        // The Context is read from the factory's instance field rather than through a get() call.
        Context context = (Context) contextProvider.instance;
        ResponseHandler responseHandler = (ResponseHandler) responseHandlerProvider.get();
        SessionApi sessionApi = (SessionApi) sessionApiProvider.get();
        ShopConfiguration configuration = (ShopConfiguration) configurationProvider.get();
        CreditRepository creditRepository = (CreditRepository) creditRepositoryProvider.get();
        ScheduleSource scheduleSource = (ScheduleSource) scheduleSourceProvider.get();
        TopSellerRepository topSellerRepository = (TopSellerRepository) topSellerRepositoryProvider.get();
        CartContextStorage cartContextStorage = cartContextStorageProvider.get();
        // CoDispatchers is created directly for each preloader rather than taken from a provider,
        // so it cannot be replaced through injection.
        CoDispatchers coDispatchers = new CoDispatchers();
        return new AppDataPreloader(context, responseHandler, sessionApi, configuration, creditRepository, scheduleSource, topSellerRepository, cartContextStorage, coDispatchers);
    }
}
