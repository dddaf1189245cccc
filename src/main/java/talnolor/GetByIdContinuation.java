/*
 * Resume state for the suspended getById lookup: it keeps the repository, the last result and a
 * state word, and on resume it re-enters getFavoriteById with itself.
 */
package talnolor;

@SuspendMetadata(c = "de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryImpl", f = "FavoriteRepositoryImpl.kt", l = {40}, m = "getById")
public final class GetByIdContinuation extends ContinuationImpl {
    public int state;
    public final FavoriteRepositoryImpl repository;
    public Object result;

    public GetByIdContinuation(FavoriteRepositoryImpl favoriteRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = favoriteRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit is set before re-entry, and the stored outcome travels on this object,
        // which is passed as the continuation.
        this.state |= Integer.MIN_VALUE;
        return this.repository.getFavoriteById(0, this);
    }
}
