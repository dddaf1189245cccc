/*
 * Continuation for the suspending getProductsByMatchingName of TicketRepository2. It stores the
 * result it is resumed with, sets the sign bit of continuationState, and calls that method again
 * with a null first argument and itself. This is the usual way a Kotlin suspend function resumes
 * from its saved continuation.
 */
package talnolor;

@CoroutineDebugInfo(c = "de.rendavia.mticket.buyticket.product.ProductRepositoryImpl", f = "ProductRepositoryImpl.kt", l = 48, m = "getProductsByMatchingName")
public final class GetProductsByMatchingNameContinuation extends ContinuationImpl {
    public int continuationState;
    public Object result;
    public final TicketRepository2 repository;

    public GetProductsByMatchingNameContinuation(TicketRepository2 ticketRepository2, ContinuationImpl completion) {
        super(completion);
        this.repository = ticketRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository.getProductsByMatchingName(null, this);
    }
}
