package talnolor;

/**
 * Provides instances of {@link QuickCheckoutPrefs} from a {@link PrefsStoreProvider}.
 */
public final class QuickCheckoutPrefsProvider implements InstanceProvider {

    public final PrefsStoreProvider prefsStoreProvider;

    /**
     * Creates a new instance of {@link QuickCheckoutPrefsProvider} with the given {@link PrefsStoreProvider}.
     *
     * @param prefsStoreProvider The {@link PrefsStoreProvider} to use.
     */
    public QuickCheckoutPrefsProvider(PrefsStoreProvider prefsStoreProvider) {
        this.prefsStoreProvider = prefsStoreProvider;
    }

    @Override
    public final Object get() {
        // A new prefs wrapper is created on every call, around the store from the provider.
        return new QuickCheckoutPrefs((SharedPrefsWrapper) this.prefsStoreProvider.get());
    }
}
