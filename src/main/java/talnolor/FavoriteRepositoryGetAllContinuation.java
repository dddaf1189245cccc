/*
 * Resume point for FavoriteRepositoryImpl.getAll: it stores the value it resumes with and calls
 * getAll again, passing itself, so that call can read result and label.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryImpl", f = "FavoriteRepositoryImpl.kt", l = {28}, m = "getAll")
public final class FavoriteRepositoryGetAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FavoriteRepositoryImpl repository;

    public FavoriteRepositoryGetAllContinuation(FavoriteRepositoryImpl favoriteRepositoryImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = favoriteRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering getAll.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getAll(this);
    }
}
