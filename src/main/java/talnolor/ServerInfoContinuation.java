/*
 * Continuation for serverInfo. On resume it stores the result, sets the sign bit of label to mark
 * the resume, and calls serverInfo on the service again with itself.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciServerInfoService", f = "HciServerInfoService.kt", l = 36, m = "serverInfo")
public final class ServerInfoContinuation extends ContinuationImpl {
    public final HciServerInfoService service;
    public int label;
    public Object result;

    public ServerInfoContinuation(HciServerInfoService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.serverInfo(null, this);
    }
}
