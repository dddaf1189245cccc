/*
 * Coroutine frame that stores the resumption result and re-enters
 * PointerGestures.awaitAllPointersUp, passing itself as the continuation.
 */
package talnolor;

@DebugInfo(c = "androidx.compose.foundation.gestures.ForEachGestureKt", f = "ForEachGesture.kt", l = 84, m = "awaitAllPointersUp")
public final class AwaitAllPointersUpContinuation extends CoroutineFrame {
    public TimedSuspendable continuation;
    public PointerScopeHandle pointerScope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;

        // Sets the sign bit of label and keeps its low bits before the frame is handed back to the
        // suspending call.
        this.label = i | Integer.MIN_VALUE;

        return PointerGestures.awaitAllPointersUp(null, null, this);
    }

    public AwaitAllPointersUpContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
