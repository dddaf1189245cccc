/*
 * Continuation state for a suspending getTopThree call on TopSellerRepository; it keeps the
 * repository, the last result and a label. When resumed it stores the result, sets the label's
 * sign bit and calls getTopThree again, passing itself.
 */
package talnolor;

@ok3(c = "de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryImpl", f = "TopSellerRepositoryImpl.kt", l = 33, m = "getTopThree")
public final class TopThreeContinuation extends cq2 {
    public final TopSellerRepository repository;
    public Object result;
    public int label;

    public TopThreeContinuation(TopSellerRepository repository, cq2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label so the repeated call can tell a resumption apart from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTopThree(this);
    }
}
