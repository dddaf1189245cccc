/*
 * Keeps the state of DragGestureDetectorKt.drag across its suspension point. On resume it records
 * the result and calls drag again with itself, so the function can continue its state machine.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.foundation.gestures.DragGestureDetectorKt", f = "DragGestureDetector.kt", l = {111}, m = "drag-jO51t88")
public final class DragGestureContinuation extends ContinuationImpl {
    public int label;
    public UnaryFunction pointer;
    public Object result;
    public TimedSuspendable detector;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit tells drag that this is a resumption and not a first call.
        this.label |= 0x80000000;
        return DragGestureDetectorKt.drag(null, 0L, null, this);
    }

    public DragGestureContinuation() {
        super(null);
        throw null;
    }

    public DragGestureContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}
