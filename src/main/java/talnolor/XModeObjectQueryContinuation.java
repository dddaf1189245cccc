/*
 * Resume state for HciLocationService.xModeObjectQuery, holding the pending result and the label
 * across suspension.
 */
package talnolor;

@CoroutineDebugInfo(m = "xModeObjectQuery", c = "de.talnolor.hci.service.HciLocationService", l = {205}, f = "HciLocationService.kt")
public final class XModeObjectQueryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HciLocationService service;

    public XModeObjectQueryContinuation(HciLocationService service, ContinuationImpl continuationImpl) {
        this.service = service;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resumption the result is stored, label's sign bit is set and the query is re-entered
        // with null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.xModeObjectQuery(null, null, this);
    }
}
