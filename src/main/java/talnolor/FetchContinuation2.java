/*
 * Holds the suspended state of TicketFetcherFactory.fetch between resumptions; each resume stores
 * the incoming result and re-enters fetch with itself.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.ticketing.web.TicketFetcherFactory", f = "TicketFetcherFactory.kt", l = {50, 53}, m = "fetch")
public final class FetchContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final TicketFetcherFactory factory;

    public FetchContinuation2(TicketFetcherFactory factory, ContinuationImpl completion) {
        super(completion);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells fetch this continuation is being resumed, so fetch reads its
        // state from here rather than from the arguments.
        this.label |= Integer.MIN_VALUE;
        return this.factory.fetch(null, null, this);
    }
}
