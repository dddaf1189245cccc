/*
 * Composes the subscription list screen. Unless the low two bits of the int argument equal 2 and
 * composer.h() is true, it turns the view model's active and past subscription flows and its
 * loading flow into state values. It then passes all three, with the fragment, to a
 * SubscriptionListContent drawn inside EosUiThemeProvider.applyTheme.
 */
package talnolor;

import de.rendavia.mobility.subscription.ui.SubscriptionListContent;
import de.rendavia.mobility.subscription.ui.SubscriptionListFragment;
import de.rendavia.mobility.subscription.ui.SubscriptionViewModel;
import de.rendavia.mobility.subscription.ui.SubscriptionViewModel.ActiveSubscriptionItemsFlow;

public final class SubscriptionContent2 implements TwoArgFunction {
    public final SubscriptionListFragment screen;

    public SubscriptionContent2(SubscriptionListFragment subscriptionListFragment) {
        this.screen = subscriptionListFragment;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // In this case only composer.D() runs, and no flow is collected.
        if ((((Number)object2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
            return Unit.INSTANCE;
        }
        SubscriptionListFragment screen = this.screen;
        ObservableValue state = screen.state;
        // Each flow is read through a fresh state.getValue() call made during this invocation.
        ActiveSubscriptionItemsFlow activeSubscriptions = ((SubscriptionViewModel)state.getValue()).activeSubscriptions;
        EmptyList emptyList = EmptyList.INSTANCE;
        // The shared EmptyList instance is passed to both subscription collectAsState calls, with
        // the same trailing arguments.
        StateValue activeState = StateFactory2.collectAsState(activeSubscriptions, emptyList, null, composer, 48, 2);
        StateValue pastState = StateFactory2.collectAsState(((SubscriptionViewModel)state.getValue()).pastSubscriptions, emptyList, null, composer, 48, 2);
        StateValue loadingState = StateFactory2.collectCurrentAsState(((SubscriptionViewModel)state.getValue()).isLoadingFlow, composer);
        // The three state values are captured by the content object, not read here, so the content
        // reads them itself.
        EosUiThemeProvider.applyTheme(null, ComposableLambdas.rememberLambda(-1644254371, new SubscriptionListContent(screen, activeState, pastState, loadingState), composer), composer, 48);
        return Unit.INSTANCE;
    }
}
