/*
 * Continuation state for the time picker's onTap. It stores the resumed value, sets the sign bit
 * of labelIndex, and re-enters ComposableUtils.onTap with this continuation. The no-argument
 * constructor always ends in throw null, so only the continuation-taking constructor yields an
 * instance.
 */
package talnolor;

@DebugMetadata(c = "androidx.compose.material3.TimePickerKt", f = "TimePicker.kt", l = {894, 897}, m = "onTap-rOwcSBo")
public final class TimePickerTapContinuation extends ContinuationImpl {
    public boolean fromStart;
    public int labelIndex;
    public Object lastInput;
    public RotatingDial state;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastInput = obj;
        this.labelIndex |= Integer.MIN_VALUE;
        // Every argument except the continuation is passed as null, zero or false.
        return ComposableUtils.onTap(null, 0.0f, 0.0f, 0.0f, false, 0L, this);
    }

    public TimePickerTapContinuation() {
        super(null);
        throw null;
    }

    public TimePickerTapContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
