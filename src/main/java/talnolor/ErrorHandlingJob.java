/*
 * A coroutine job producing Unit that reports any job exception to the handler for its context,
 * then returns true to mark the exception as handled.
 */
package talnolor;

public class ErrorHandlingJob extends AbstractCoroutine<Unit> {
    @Override
    public final boolean handleJobException(Throwable th) {
        CoroutineExceptions.handleCoroutineException(this.context, th);
        return true;
    }

    public ErrorHandlingJob(CoroutineContext2 coroutineContext2, boolean initParentJob, boolean active) {
        super(coroutineContext2, initParentJob, active);
    }
}
