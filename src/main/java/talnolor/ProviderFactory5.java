/*
 * Factory that builds a new QuickCheckoutContext on every get call. It uses the stored context
 * instance, a repository from the lazy provider and settings from the settings provider.
 */
package talnolor;

import android.content.Context;

public final class ProviderFactory5 implements Provider2 {

    public final InstanceProvider contextProvider;
    public final LazyProvider repositoryProvider;
    public final QuickCheckoutSettingsProvider settingsProvider;

    public ProviderFactory5(
            final InstanceProvider contextProvider,
            final LazyProvider repositoryProvider,
            final QuickCheckoutSettingsProvider settingsProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Values are cast only here, so a provider holding the wrong type fails on get with
        // ClassCastException, not at construction.
        return new QuickCheckoutContext(
                (Context) contextProvider.instance,
                (QuickCheckoutRepository) repositoryProvider.get(),
                (QuickCheckoutSettings) settingsProvider.get()
        );
    }
}
