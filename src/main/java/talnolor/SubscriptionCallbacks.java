/*
 * Start and stop hooks for a shared AtomicStateHolder. start starts the source only while a
 * subscription is set. stop always stops the source, even when no subscription is set.
 */
package talnolor;

public final class SubscriptionCallbacks implements Pausable {
    public final AtomicStateHolder this$0;

    public SubscriptionCallbacks(AtomicStateHolder atomicStateHolder) {
        this.this$0 = atomicStateHolder;
    }

    @Override
    public final void start() {
        AtomicStateHolder holder = this.this$0;
        if ((Subscription) holder.subscription.get() != null) {
            holder.source.start();
        }
    }

    @Override
    public final void stop() {
        this.this$0.source.stop();
    }
}
