/*
 * Composable content for the subscription detail screen. Unless the group can be skipped, it
 * collects the view model's details flow with lifecycle awareness and its UI state. It then
 * renders SubscriptionCardContent inside EosUiTheme.
 */
package talnolor;

import de.rendavia.mobility.subscription.ui.SubscriptionDetailFragment;

public final class TicketScreenContent implements Function22 {
    public final SubscriptionDetailFragment controller;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer allows skipping, the whole
        // group is skipped and no flow is collected.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SubscriptionDetailFragment subscriptionDetailFragment = this.controller;
            State state = StateCollectors.collectWithLifecycle(subscriptionDetailFragment.getViewModel().detailsFlow, null, null, composer, 48, 2);
            // Both collected State objects go into the card lambda, which reads them when it
            // composes.
            EosUiTheme.EosUiTheme(null, ComposableLambdas.composableLambda(-1982328259, new SubscriptionCardContent(state, subscriptionDetailFragment, StateCollectors.collectAsState(subscriptionDetailFragment.getViewModel().uiState, composer)), composer), composer, 48);
        }
        return Unit.INSTANCE;
    }

    public TicketScreenContent(SubscriptionDetailFragment subscriptionDetailFragment) {
        this.controller = subscriptionDetailFragment;
    }
}
