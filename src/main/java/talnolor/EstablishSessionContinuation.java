/*
 * Continuation for the text-input session suspend function. On resume it stores the result, sets
 * the sign bit of label and calls establishTextInputSession again with itself, then returns the
 * suspended marker. The sign bit lets the callee tell a resumed continuation from a new one.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.ui.platform.PlatformTextInputModifierNodeKt", f = "PlatformTextInputModifierNode.kt", l = 136, m = "establishTextInputSession")
public final class EstablishSessionContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public EstablishSessionContinuation() {
        super((Continuation2) null);
        throw null;
    }

    public EstablishSessionContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        TextInputSessions.establishTextInputSession(null, null, this);

        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
