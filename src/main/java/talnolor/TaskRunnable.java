/*
 * Runnable holding a PendingTask; run throws a NullPointerException every time it is called.
 */
package talnolor;

public final class TaskRunnable implements Runnable {
    public final PendingTask task;

    public TaskRunnable(PendingTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        throw null;
    }
}
