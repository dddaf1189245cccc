/*
 * Resumption object for EntitlementSynchronizer.synchronizeAll. On resume it stores the result,
 * sets the sign bit of label and calls synchronizeAll again, passing itself. L$0, result and label
 * are public fields that hold its state.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ticketing.web.EntitlementSynchronizer", f = "EntitlementSynchronizer.kt", l = {97, 98}, m = "synchronizeAll")
public final class EntitlementSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final EntitlementSynchronizer this$0;

    public EntitlementSyncContinuation(EntitlementSynchronizer entitlementSynchronizer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = entitlementSynchronizer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.synchronizeAll(this);
    }
}
