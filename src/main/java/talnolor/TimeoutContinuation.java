/*
 * Continuation for the handler coroutine's withTimeoutOrNull call. On resume it stores the result,
 * sets the top bit of flags, and calls withTimeoutOrNull again with itself so that the suspended
 * call can carry on.
 */
package talnolor;

@CoroutineDebugInfo(c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine", f = "SuspendingPointerInputFilter.kt", l = 861, m = "withTimeoutOrNull")
public final class TimeoutContinuation<T> extends ContinuationImpl {
    public final PointerInputNode.HandlerCoroutine<Object> coroutine;
    public int flags;
    public Object value;

    public TimeoutContinuation(PointerInputNode.HandlerCoroutine coroutine, Continuation continuation) {
        super(continuation);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Integer.MIN_VALUE sets only the sign bit and leaves the other flag bits as they were.
        this.flags |= Integer.MIN_VALUE;
        return this.coroutine.withTimeoutOrNull(0L, null, this);
    }
}
