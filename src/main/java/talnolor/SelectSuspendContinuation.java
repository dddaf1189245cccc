/*
 * Suspension frame for the select implementation's doSelectSuspend coroutine. On resume it stores
 * the result and flags the label. It then re-enters doSelectSuspend with itself, so that method
 * carries on from the saved label.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@CoroutineDebugInfo(c = "kotlinx.coroutines.selects.SelectImplementation", f = "Select.kt", l = {453, 456}, m = "doSelectSuspend")
public final class SelectSuspendContinuation extends SuspendFrame {
    public SelectSession selectInstance;
    public Object result;
    public int label;
    public final SelectSession<Object> selectImplementation;

    public SelectSuspendContinuation(SelectSession selectSession, SuspendFrame suspendFrame) {
        super(suspendFrame);
        this.selectImplementation = selectSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SelectSession.STATE_UPDATER;
        // Passing this frame lets doSelectSuspend read result and label instead of starting over.
        return this.selectImplementation.doSelectSuspend(this);
    }
}
