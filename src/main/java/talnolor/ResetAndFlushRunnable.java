/*
 * Clears the scheduler's pending flag and then flushes; clearing first means the flag reads false
 * while flush runs.
 */
package talnolor;

public final class ResetAndFlushRunnable implements Runnable {
    public final FlushScheduler target;

    public ResetAndFlushRunnable(FlushScheduler flushScheduler) {
        this.target = flushScheduler;
    }

    @Override
    public final void run() {
        FlushScheduler scheduler = this.target;
        scheduler.flushPending = false;
        scheduler.flush();
    }
}
