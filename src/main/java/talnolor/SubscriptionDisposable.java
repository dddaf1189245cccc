/*
 * Disposable that removes the subscription's current handle from its owning source's handle
 * collection.
 */
package talnolor;

public final class SubscriptionDisposable implements Disposable2 {
    public final SubscriptionSource owner;
    public final SubscriptionSource.Subscription subscription;

    public SubscriptionDisposable(SubscriptionSource subscriptionSource, SubscriptionSource.Subscription subscription) {
        this.owner = subscriptionSource;
        this.subscription = subscription;
    }

    @Override
    public final void dispose() {
        SubscriptionSource subscriptionSource = this.owner;
        // getClass() here only forces a null check on the owner, throwing NullPointerException if
        // it is null.
        subscriptionSource.getClass();
        SubscriptionSource.Subscription.Entry entry = (SubscriptionSource.Subscription.Entry) this.subscription.state.getValue();
        // If the subscription state holds no entry, dispose does nothing; a repeated dispose only
        // repeats the removal.
        if (entry != null) {
            subscriptionSource.handles.remove(entry.handle);
        }
    }
}
