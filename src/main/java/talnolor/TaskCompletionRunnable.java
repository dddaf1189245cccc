/*
 * Runs a task against its source and then completes the completer's pending task. A normal return
 * sets a null result, a CancellationException cancels it, and any other Exception goes to
 * completer.setError.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class TaskCompletionRunnable implements Runnable {
    public final TaskCompleter completer;
    public final PendingTask source;
    public final TaskAction task;

    public TaskCompletionRunnable(final TaskCompleter completer, final TaskAction task, final PendingTask source) {
        super();
        this.completer = completer;
        this.task = task;
        this.source = source;
    }

    @Override
    public final void run() {
        TaskCompleter completer = this.completer;
        PendingTask pending = (PendingTask) completer.pending;
        try {
            this.task.execute(this.source);
            // The IllegalStateException thrown here is itself an Exception, so the catch below
            // passes it to setError.
            if (pending.trySetResult(null)) {
            }
            else {
                throw new IllegalStateException("Cannot set the result of a completed task.");
            }
        }
        catch (CancellationException ch) {
            // This exception is thrown from inside a catch block, so it escapes run.
            boolean cancelled = pending.trySetCancelled();
            if (!cancelled) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        }
        catch (Exception e) {
            completer.setError(e);
        }
    }
}
