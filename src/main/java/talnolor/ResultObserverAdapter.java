/*
 * Listener adapter that links a request owner's work queue to a result observer. On prepare it
 * starts the queue if the options are enabled. On release it drains the pending work, marks the
 * owner released and signals completion.
 */
package talnolor;

public final class ResultObserverAdapter extends NoOpListener2 {
    public final ResultObserver observer;
    public final ObservingRequest.RequestOptionOwner owner;

    public ResultObserverAdapter(ObservingRequest.RequestOptionOwner requestOptionOwner, ResultObserver resultObserver) {
        this.owner = requestOptionOwner;
        this.observer = resultObserver;
    }

    @Override
    public final void onPrepare() {
        ObservingRequest.RequestOptionOwner owner = this.owner;
        if (owner.options.isEnabled()) {
            owner.queue.start();
        }
    }

    @Override
    public final void onRelease() {
        ObservingRequest.RequestOptionOwner owner = this.owner;
        WorkQueue queue = owner.queue;
        WorkItem pending;
        // Pending work is detached and the size reset under the queue's lock, then disposed after
        // the lock is released.
        synchronized (queue) {
            pending = queue.pending;
            queue.pending = null;
            queue.size = 0;
        }
        WorkItem.dispose(pending);
        owner.released = true;
        // The observer is told only after the owner is marked released.
        this.observer.onComplete();
    }
}
