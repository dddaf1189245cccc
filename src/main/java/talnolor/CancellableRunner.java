/*
 * Carries out a cancel request at most once: the first cancel call marks the runner canceled under
 * its lock, then runs the stored handle's cancel work outside the lock. The cancelInProgress flag
 * stays true for that work and is cleared with notifyAll, so threads waiting on this object learn
 * when it is done.
 */
package talnolor;

@Deprecated
public final class CancellableRunner {
    public boolean canceled;
    public CancelHandle handle;
    public boolean cancelInProgress;

    public final void cancel() {
        CancelHandle cancelHandle;
        synchronized (this) {
            // Later calls return at once, so the handle's actions never run twice.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelInProgress = true;
            cancelHandle = this.handle;
        }
        try {
            if (cancelHandle != null) {
                SeekCancelRunnable seekCancelRunnable = cancelHandle.cancelAction;
                if (seekCancelRunnable != null) {
                    seekCancelRunnable.run();
                } else {
                    cancelHandle.cancellable.cancel();
                    cancelHandle.onCanceled.run();
                }
            }
        } finally {
            synchronized (this) {
                this.cancelInProgress = false;
                notifyAll();
            }
        }
    }
}
