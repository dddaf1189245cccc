/*
 * Continuation for EntitlementSynchronizer.applyChanges. It keeps the pending changes, the resume
 * value and the label, and calls applyChanges again with this object when resumed.
 */
package talnolor;

@CoroutineTrace(
    c = "de.talnolor.ticketing.web.EntitlementSynchronizer",
    f = "EntitlementSynchronizer.kt",
    l = {103, 110},
    m = "applyChanges"
)
public final class EntitlementChangesContinuation extends ContinuationImpl {

    public final EntitlementSynchronizer synchronizer;

    public Object changes;
    public int label;
    public Object result;

    public EntitlementChangesContinuation(EntitlementSynchronizer synchronizer, ContinuationImpl continuation) {
        super(continuation);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit set on label marks this as a resume when applyChanges receives it.
        this.label |= Integer.MIN_VALUE;
        return EntitlementSynchronizer.applyChanges(this.synchronizer, null, this);
    }
}
