/*
 * Continuation state for resuming the suspending shouldAsk function, holding the value it resumes
 * with and its label.
 */
package talnolor;

@DebugInfo(c = "de.talnolor.app.permission.PermissionRequestKt", f = "PermissionRequest.kt", l = 97, m = "shouldAsk")
public final class ShouldAskContinuation extends BaseContinuation {
    public Object result;
    public int label;

    public ShouldAskContinuation(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so shouldAsk continues
        // from its stored label with result instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return PermissionRequest2.shouldAsk(null, null, this);
    }
}
