/*
 * Runnable that takes one pending post from its own queue on each run and hands it to the event
 * sink.
 */
package talnolor;

public final class PendingPostRunner implements Runnable {
    public final EventBus2 eventSink;
    public final LinkedNodeQueue pendingQueue = new LinkedNodeQueue();

    public PendingPostRunner(EventBus2 eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void run() {
        PooledNode pendingPost = this.pendingQueue.dequeue();
        if (pendingPost != null) {
            this.eventSink.dispatch(pendingPost);
            return;
        }
        // Each run needs one earlier enqueue, and an empty queue throws instead of passing
        // silently.
        throw new IllegalStateException("No pending post available");
    }
}
