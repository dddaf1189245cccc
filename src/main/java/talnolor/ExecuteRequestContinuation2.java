/*
 * Resume state for HciService.executeRequest: it holds the providers, result and label across
 * suspension, and on resumption stores the result, sets label's sign bit and re-enters
 * executeRequest with null arguments and itself.
 */
package talnolor;

@CoroutineDebugInfo(m = "executeRequest", c = "de.talnolor.hci.service.HciService", l = {179}, f = "HciService.kt")
public final class ExecuteRequestContinuation2 extends ContinuationImpl {
    public RequestProviders providers;
    public Object result;
    public int label;
    public final HciService service;

    public ExecuteRequestContinuation2(HciService service, ContinuationImpl continuationImpl) {
        this.service = service;
        super(continuationImpl);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.executeRequest(null, null, this);
    }
}
