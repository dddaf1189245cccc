/*
 * Completion handler that cancels the stored CancelableTask every time it is invoked, whatever the
 * Throwable argument is, including null.
 */
package talnolor;

import de.talnolor.data.request.CancelableTask;

public final class TaskCancelOnError implements UnaryFunction {
    public final CancelableTask task;

    public TaskCancelOnError(CancelableTask task) {
        this.task = task;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.task.cancel();
        return Unit.INSTANCE;
    }
}
