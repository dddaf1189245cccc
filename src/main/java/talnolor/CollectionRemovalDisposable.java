/*
 * Undoes a subscription by removing the child source from the parent source's subscribers
 * collection when disposed; both sources are fixed at construction.
 */
package talnolor;

public final class CollectionRemovalDisposable implements Disposable2 {
    public final SubscriptionSource parent;
    public final SubscriptionSource child;

    public CollectionRemovalDisposable(SubscriptionSource subscriptionSource, SubscriptionSource subscriptionSource2) {
        this.parent = subscriptionSource;
        this.child = subscriptionSource2;
    }

    @Override
    public final void dispose() {
        this.parent.subscribers.remove(this.child);
    }
}
