/*
 * Holds the state of a suspended ElevationAnimatable.snapElevation call. invokeSuspend saves the
 * resumed value, sets bit 31 of label and calls snapElevation on the parent with this object.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material.FloatingActionButtonElevationAnimatable", f = "FloatingActionButton.kt", l = {370}, m = "snapElevation")
public final class SnapElevationContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public ElevationAnimatable animatable;
    public final ElevationAnimatable parent;

    public SnapElevationContinuation(ElevationAnimatable animatable, ContinuationImpl continuation) {
        super(continuation);
        this.parent = animatable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with 0x80000000 keeps the lower bits, so label 2 becomes 0x80000002.
        label |= 0x80000000;
        return parent.snapElevation(this);
    }
}
