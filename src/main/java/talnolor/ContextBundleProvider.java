/*
 * Builds a new PurchaseHandler on every get call from the captured context value and the current
 * result of six providers. Going by their types, themeProvider supplies a Clock, settingsProvider
 * a TicketStorageHelper, dispatcherProvider a CreditRepository, prefsProvider a MobileShopSession
 * and imageProvider a CartContextStorage.
 */
package talnolor;

import android.content.Context;

public final class ContextBundleProvider implements Provider2 {
    public final ComponentProvider<CartContextStorage> imageProvider;
    public final CacheProvider cacheProvider;
    public final ConstantSupplier2 contextProvider;
    public final ComponentProvider<Clock> themeProvider;
    public final ComponentProvider<TicketStorageHelper> settingsProvider;
    public final RepositoryProvider dispatcherProvider;
    public final SessionProvider prefsProvider;

    public ContextBundleProvider(ConstantSupplier2 contextProvider, SessionProvider prefsProvider, CacheProvider cacheProvider, ComponentProvider themeProvider, ComponentProvider settingsProvider, RepositoryProvider dispatcherProvider, ComponentProvider imageProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.cacheProvider = cacheProvider;
        this.themeProvider = themeProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.imageProvider = imageProvider;
    }

    @Override
    public final Object get() {
        // Arguments keep the constructor's order. contextProvider is read through its value field
        // instead of get. Each cast throws ClassCastException if a provider returns some other
        // type.
        return new PurchaseHandler((Context) this.contextProvider.value, (MobileShopSession) this.prefsProvider.get(), (PurchaseCache) this.cacheProvider.get(), this.themeProvider.get(), this.settingsProvider.get(), (CreditRepository) this.dispatcherProvider.get(), this.imageProvider.get());
    }
}
