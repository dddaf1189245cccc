/*
 * Builds a new quick checkout view model on each get call from three providers: a preferences
 * store, a mobile shop session store and a checkout dispatcher. Each provider is asked once per
 * call, so the providers decide whether instances are shared.
 */
package talnolor;

public final class QuickCheckoutViewModelFactory implements InstanceFactory {
    public final PrefsStoreProvider prefsStoreProvider;
    public final SessionStoreProvider mobileShopSessionStoreProvider;
    public final TypedProvider<CheckoutDispatcher> dispatcherProvider;

    public QuickCheckoutViewModelFactory(PrefsStoreProvider prefsStoreProvider, SessionStoreProvider mobileShopSessionStoreProvider, TypedProvider dispatcherProvider) {
        this.prefsStoreProvider = prefsStoreProvider;
        this.mobileShopSessionStoreProvider = mobileShopSessionStoreProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // The first two providers return untyped values and are cast here; a provider that yields
        // another type fails at this point.
        SharedPrefsWrapper prefsStore = (SharedPrefsWrapper) this.prefsStoreProvider.get();
        MobileShopSessionStore sessionStore = (MobileShopSessionStore) this.mobileShopSessionStoreProvider.get();
        CheckoutDispatcher dispatcher = this.dispatcherProvider.get();
        return new QuickCheckoutViewModel(prefsStore, sessionStore, dispatcher);
    }
}
