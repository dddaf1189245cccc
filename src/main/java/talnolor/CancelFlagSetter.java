/*
 * Listener whose cancel callback raises an AtomicBoolean that is shared with, and owned by, the
 * caller.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelFlagSetter extends NoOpListener2 {
    public final AtomicBoolean cancelFlag;

    public CancelFlagSetter(AtomicBoolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    @Override
    public final void onCancel() {
        // The flag is set, not toggled, so repeated cancels keep it true.
        cancelFlag.set(true);
    }
}
