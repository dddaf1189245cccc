/*
 * Continuation frame for HciConnectionService.partialSearchInternal that holds the owning service
 * and slots for counts, a page, a flag, request parameters, a connection, a service and the
 * result. On resume it sets the label's top bit and calls partialSearchInternal with zeros, nulls,
 * false and this frame.
 */
package talnolor;

import de.talnolor.model.Connection;

public final class PartialSearchContinuation2 extends ContinuationImpl2 {
    public int count;
    public boolean flag;
    public int label;
    public final HciConnectionService owner;
    public int page;
    public ConnectionRequestParams context;
    public Connection request;
    public HciConnectionService service;
    public Object result;

    public PartialSearchContinuation2(HciConnectionService source, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.partialSearchInternal(0, 0, null, null, this, false);
    }
}
