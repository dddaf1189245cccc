/*
 * Runs a task on its input and reports the outcome to a result sink. The sink receives the value
 * on success, a cancelled state on CancellationException, or the exception otherwise.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class CancellableTaskRunnable implements Runnable {
    public final TaskContinuation task;
    public final TaskInput input;
    public final TaskResultSink callback;

    public CancellableTaskRunnable(TaskContinuation task, TaskInput arguments, TaskResultSink callback) {
        this.task = task;
        this.input = arguments;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            callback.setResult(task.execute(input));
        } catch (CancellationException e) {
            callback.setCancelled();
        } catch (Exception e) {
            callback.setException(e);
        }
    }
}
