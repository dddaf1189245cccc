/*
 * Suspension frame for AnchoredDragState.anchoredDrag: resuming it stores the resumed value in
 * result and calls that method again with this frame.
 */
package talnolor;

@SuspendDebugInfo(c = "androidx.compose.material.AnchoredDraggableState", f = "AnchoredDraggable.kt", l = 525, m = "anchoredDrag")
public final class AnchoredDragContinuation extends ContinuationFrame {
    public int label;
    public final AnchoredDragState<Object> owner;
    public AnchoredDragState state;
    public Object result;

    public AnchoredDragContinuation(AnchoredDragState anchoredDragState, ContinuationFrame continuation) {
        super(continuation);
        this.owner = anchoredDragState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before the re-entry, so 1 becomes 0x80000001; the first two
        // arguments are passed as null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.anchoredDrag(null, null, this);
    }
}
