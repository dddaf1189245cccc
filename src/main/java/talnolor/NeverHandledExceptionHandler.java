/*
 * Cancellation handler bound to a job; its handles check returns false for every throwable.
 */
package talnolor;

public final class NeverHandledExceptionHandler extends CancellationHandler {
    public NeverHandledExceptionHandler(CoroutineJob coroutineJob) {
        super(coroutineJob);
    }

    @Override
    public final boolean handles(Throwable th) {
        return false;
    }
}
