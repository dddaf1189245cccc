/*
 * Subscription dependency component that builds its object graph once in the constructor and hands
 * parts of it to fragments on inject. It wraps the repository and source in providers and builds a
 * SubscriptionViewModel provider from them. That provider is registered in a one-entry map keyed
 * by the SubscriptionViewModel class, and a factory over that map with a NONE default is wrapped
 * and stored. Both inject methods set the same offer source and factory on the fragment.
 */
package talnolor;

import de.rendavia.mobility.subscription.ui.SubscriptionDetailsFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionOverviewFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionViewModel;

import java.util.LinkedHashMap;

public final class SubscriptionViewModelInjector extends SubscriptionComponent {
    public final ValueProvider repositoryProvider;
    public final OfferSource offerSource;
    public final SubscriptionViewModelProvider subscriptionViewModelProvider;
    public final ValueProvider viewModelFactoryProvider;

    public SubscriptionViewModelInjector(ShortcutRepository3 shortcutRepository3, SubscriptionSource subscriptionSource, OfferSource offerSource2) {
        this.offerSource = offerSource2;
        this.repositoryProvider = ValueProvider.of(shortcutRepository3);
        ValueProvider sourceProvider = ValueProvider.of(subscriptionSource);
        this.subscriptionViewModelProvider = new SubscriptionViewModelProvider(this.repositoryProvider, sourceProvider);
        // The map is sized for its single view model entry, and the provider is checked for null
        // before registration.
        LinkedHashMap map = CollectionUtils.newLinkedHashMap(1);
        SubscriptionViewModelProvider provider = this.subscriptionViewModelProvider;
        Checks.requireNonNull(provider, "provider");
        map.put(SubscriptionViewModel.class, provider);
        ViewModelProviderMap providerMap = new ViewModelProviderMap<>(map);
        ValueProvider defaultProvider = DefaultProviders.NONE;
        ViewModelFactoryImpl factory = new ViewModelFactoryImpl(providerMap, defaultProvider);
        this.viewModelFactoryProvider = ValueProvider.of(new ViewModelFactoryWrapper(factory));
    }

    @Override
    public void inject(SubscriptionOverviewFragment fragment) {
        fragment.imageLoader = this.offerSource;
        // Casts the provider's stored value to the factory type the fragment expects.
        fragment.viewModelFactoryFactory = (ViewModelFactories.ViewModelFactory) this.viewModelFactoryProvider.value;
    }

    @Override
    public void inject(SubscriptionDetailsFragment fragment) {
        fragment.imageLoader = this.offerSource;
        fragment.viewModelFactoryFactory = (ViewModelFactories.ViewModelFactory) this.viewModelFactoryProvider.value;
    }
}
