/*
 * Passes cancellation on to a pending fetch future and reports it to the fetch's listeners.
 */
package talnolor;

import java.util.concurrent.Future;

public final class FutureCancelProducer extends NoOpListener2 {
    public final NetworkFetcher.FetchCallback fetchCallback;
    public final Future future;

    public FutureCancelProducer(Future future, NetworkFetcher.FetchCallback fetchCallback) {
        this.future = future;
        this.fetchCallback = fetchCallback;
    }

    @Override
    public final void onCancel() {
        // cancel(false) does not interrupt a running task. Listeners hear of the cancellation only
        // when it succeeds, so a future that has already finished reports nothing.
        if (this.future.cancel(false)) {
            NetworkFetcher.FetchCallback fetchCallback = this.fetchCallback;
            fetchCallback.outer.getClass();
            AnimationState animationState = fetchCallback.state;
            animationState.scheduler.getListener().onCancelled(animationState.scheduler, "NetworkFetchProducer");
            animationState.listeners.onCancellation();
        }
    }
}
