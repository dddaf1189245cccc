/*
 * Holds the suspended state of setActive so the call can resume at its suspension point.
 */
package talnolor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "de.talnolor.android.motion.MotionConnectorAccessor", f = "MotionConnectorAccessor.kt", l = {49}, m = "setActive")
public final class SetActiveContinuation extends ContinuationImpl {
    public ComposeBaseActivity connector;
    public Object result;
    public int labelBits;
    public final MotionConnectorAccessor accessor;

    public SetActiveContinuation(MotionConnectorAccessor accessor, ContinuationImpl completion) {
        super(completion);
        this.accessor = accessor;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Stores the resumed value for setActive to read.
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // The sign bit set above tells setActive to resume with this continuation; the false and
        // null arguments are placeholders read from this state instead.
        return this.accessor.setActive(false, null, this);
    }
}
