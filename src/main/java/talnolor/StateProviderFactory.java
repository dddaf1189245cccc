/*
 * Provider that builds a new LoginViewModel on every get(). It combines objects taken from the
 * five injected factories with a fresh CoDispatchers instance.
 */
package talnolor;

public final class StateProviderFactory implements Provider4 {
    public final ProviderFactory16 providerFactory;
    public final ResourceRepositoryFactory resourceRepositoryFactory;
    public final CustomerHandlerFactory customerHandlerFactory;
    public final PrefsStoreFactory prefsStoreFactory;
    public final MobileShopSessionFactory sessionFactory;

    public StateProviderFactory(ProviderFactory16 providerFactory, ResourceRepositoryFactory resourceRepositoryFactory, CustomerHandlerFactory customerHandlerFactory, PrefsStoreFactory prefsStoreFactory, MobileShopSessionFactory sessionFactory) {
        this.providerFactory = providerFactory;
        this.resourceRepositoryFactory = resourceRepositoryFactory;
        this.customerHandlerFactory = customerHandlerFactory;
        this.prefsStoreFactory = prefsStoreFactory;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final Object get() {
        // Each factory result is cast to its parameter type, so a factory returning another type
        // fails with ClassCastException. The argument order must match the LoginViewModel
        // constructor.
        return new LoginViewModel(
                (AsyncRequestHandler) providerFactory.get(),
                (ResourceRepository) resourceRepositoryFactory.get(),
                (CustomerHandler) customerHandlerFactory.get(),
                (SharedPrefsWrapper) prefsStoreFactory.get(),
                new CoDispatchers(),
                (MobileShopSession) sessionFactory.get()
        );
    }
}
