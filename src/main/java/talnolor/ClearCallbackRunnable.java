/*
 * When run, cancels the held coroutine job with a null cause, and does nothing if the job is null.
 */
package talnolor;

public final class ClearCallbackRunnable implements Runnable {
    public final CoroutineJob callback;

    public ClearCallbackRunnable(CoroutineJob coroutineJob) {
        this.callback = coroutineJob;
    }

    @Override
    public final void run() {
        CoroutineJob coroutineJob = this.callback;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }
    }
}
