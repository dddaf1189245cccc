/*
 * Holds the state of a suspended createTripSearchRequest call on the given service: the label, the
 * resumed result, the request parameters and a query id.
 */
package talnolor;

/**
 * Continuation for {@link HciConnectionService#createTripSearchRequest}.
 */
@DebugMetadata(c = "de.talnolor.hci.service.HciConnectionService", f = "HciConnectionService.kt", l = {134}, m = "createTripSearchRequest")
public final class CreateTripSearchRequestContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ConnectionRequestParams request;
    public final HciConnectionService service;
    public String queryId;

    public CreateTripSearchRequestContinuation(HciConnectionService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then calls createTripSearchRequest again with null arguments
        // and this object, which keeps the request and queryId fields across the suspension.
        this.label = this.label | Integer.MIN_VALUE;
        return this.service.createTripSearchRequest(null, null, this);
    }
}
