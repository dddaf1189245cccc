/*
 * Keeps the suspension state of HciConnectionService.reconstructConnection; invokeSuspend stores
 * the result and re-enters that method with this continuation.
 */
package talnolor;

@ok3(c = "de.talnolor.hci.service.HciConnectionService", f = "HciConnectionService.kt", l = 171, m = "reconstructConnection")
public final class ReconstructConnectionContinuation extends cq2 {

    public Object suspendResult;
    public int label;
    public final HciConnectionService connectionService;

    public ReconstructConnectionContinuation(
            HciConnectionService connectionService, cq2 continuation
    ) {
        super(continuation);
        this.connectionService = connectionService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        suspendResult = obj;
        // The sign bit marks the call as a resume under the Kotlin coroutine convention, so the
        // method can recognise this object as its saved state.
        label |= Integer.MIN_VALUE;
        return connectionService.reconstructConnection(null, false, null, this);
    }
}
