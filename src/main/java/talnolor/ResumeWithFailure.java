/*
 * A trigger listener that, when fired, resumes the stored continuation with a Failure status
 * wrapping the stored cause. It does this again on every onTriggered call.
 */
package talnolor;

public final class ResumeWithFailure implements TriggerListener {

    public final ContinuationHandle continuation;
    public final Throwable cause;

    public ResumeWithFailure(ContinuationHandle continuation, Throwable cause) {
        this.continuation = continuation;
        this.cause = cause;
    }

    @Override
    public final void onTriggered() {
        OperationResult.Status.Failure result = new OperationResult.Status.Failure(this.cause);
        this.continuation.resumeWith(result);
    }
}
