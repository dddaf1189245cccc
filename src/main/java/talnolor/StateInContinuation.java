/*
 * Holds the suspended state of a stateIn call; each resume stores the result, sets the top bit of
 * label and re-enters FlowBuilder.stateIn with this object.
 */
package talnolor;

@CoroutineDebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ShareKt", f = "Share.kt", l = 326, m = "stateIn")
public final class StateInContinuation<T> extends ContinuationImpl {
    public Object result;
    public int label;

    // Always fails; only the constructor taking a continuation is usable.
    public StateInContinuation() {
        super(null);
        throw null;
    }

    public StateInContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption, while the lower bits keep the step reached.
        this.label |= Integer.MIN_VALUE;
        return FlowBuilder.stateIn(null, null, this);
    }
}
