/*
 * Suspension state for a pointer-input wait. The detector, pointer state and consumed flag survive
 * a suspension in fields. invokeSuspend stores the resumed value and then re-enters dwg.b with
 * this object, so the call picks up from labelState.
 */
package talnolor;

@ok3(c = "androidx.compose.foundation.gestures.TapGestureDetectorKt", f = "TapGestureDetector.kt", l = {291}, m = "awaitFirstDown")
public final class AwaitFirstDownContinuation extends cq2 {
    public a50 detector;
    public ahd pointerState;
    public boolean consumed;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags re-entry from a resumed continuation
        this.labelState |= Integer.MIN_VALUE;
        return dwg.b(null, false, null, this);
    }

    // never usable; always throws
    public AwaitFirstDownContinuation() {
        super(null);
        throw null;
    }

    public AwaitFirstDownContinuation(zp2 continuation) {
        super(continuation);
    }
}
