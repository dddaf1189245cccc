/*
 * Disposes a SubscriptionSource by cancelling it and then disposing its subscription, in that
 * order.
 */
package talnolor;

public final class DisposableHolder implements Disposable2 {
    public final SubscriptionSource owner;

    public DisposableHolder(SubscriptionSource subscriptionSource) {
        this.owner = subscriptionSource;
    }

    @Override
    public final void dispose() {
        SubscriptionSource subscriptionSource = this.owner;
        subscriptionSource.cancel();
        subscriptionSource.subscription.dispose();
    }
}
