/*
 * Posted task that applies a pending update, unless the outer object has been disposed by the time
 * the task runs.
 */
package talnolor;

public final class DeferredUpdateRunnable implements Runnable {
    public final boolean immediate;
    public final Callback callback;
    public final Updater updater;

    public DeferredUpdateRunnable(Updater updater, boolean z, Callback callback) {
        this.updater = updater;
        this.immediate = z;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Updater updater = this.updater;
        boolean z = this.immediate;
        Callback callback = this.callback;
        // Disposal can happen between posting and running, so the check is made at run time.
        if (updater.outer.disposed) {
            return;
        }
        // In the immediate case the delegate is only null-checked; the deferred case flushes
        // first, then notifies the callback, then calls the outer hook, in that order.
        if (z) {
            updater.outer.delegate.getClass();
        } else {
            updater.outer.delegate.flush();
            callback.call();
            updater.outer.onDeferredUpdate();
        }
    }
}
