/*
 * Holds the suspended state for TripTicketsLoader.provide. On resume it stores the resumed value
 * in result and calls provide again with itself, so the call continues from its saved label.
 */
package talnolor;

@CoroutineDebugMetadata(c = "de.rendavia.mticket.fragment.trip.ConnectTripWithTicketMetaUseCaseImpl", f = "ConnectTripWithTicketMetaUseCaseImpl.kt", l = {21, 22}, m = "loadTripWithConnectedTicketMetaData")
public final class ConnectTripWithTicketContinuation extends SuspendContinuation {

    public Trip scope;
    public Object result;
    public int label;
    public final TripTicketsLoader this$0;

    public ConnectTripWithTicketContinuation(TripTicketsLoader tripTicketsLoader, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = tripTicketsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumed call rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.provide(0L, this);
    }
}
