/*
 * Adapts a ResumableContinuation to a one-argument callback that receives a Throwable or null and
 * may cancel the continuation.
 */
package talnolor;

public final class ContinuationFailureHandler implements UnaryFunction {
    public final ResumableContinuation continuation;

    public ContinuationFailureHandler(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // talnolor.UnaryFunction
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        // A null argument means the callback fired without a cause, so the continuation is left
        // alone; otherwise it is cancelled with that cause only if it has not already completed.
        if (cause != null) {
            ResumableContinuation continuation = this.continuation;
            if (!continuation.isCompleted()) {
                continuation.cancel(cause);
            }
        }
        return Unit.INSTANCE;
    }
}
