/*
 * Holds the state of a suspended AvatarStore.get call. invokeSuspend stores the resumed value,
 * sets bit 31 of label, and calls owner.get again with 0L and this object.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.model.ticketuser.TicketUserRepositoryImpl", f = "TicketUserRepositoryImpl.kt", l = {36}, m = "get")
public final class GetContinuation extends ContinuationImpl {

    int label;
    Object result;
    final AvatarStore owner;

    public GetContinuation(AvatarStore store, ContinuationImpl continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.get(0L, this);
    }
}
