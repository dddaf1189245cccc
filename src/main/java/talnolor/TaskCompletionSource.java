/*
 * Producer side of a task: it owns one TaskImpl that can be completed once, by a result, an
 * exception or cancellation. Any second completion throws IllegalStateException.
 */
package talnolor;

public final class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task;

    public TaskCompletionSource() {
        this.task = new TaskImpl<>();
    }

    public final void cancel() {
        if (!this.task.trySetCanceled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public final void setException(Exception exc) {
        TaskImpl<TResult> taskImpl = this.task;
        // The complete flag is checked and set under the task lock, so two concurrent callers
        // cannot both complete the task; waiting threads are then woken and listeners are
        // notified.
        synchronized (taskImpl.lock) {
            if (!taskImpl.complete) {
                taskImpl.complete = true;
                taskImpl.exception = exc;
                taskImpl.lock.notifyAll();
                taskImpl.notifyListeners();
            } else {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
        }
    }

    public final void setResult(TResult tresult) {
        if (!this.task.trySetResult(tresult)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }
}
