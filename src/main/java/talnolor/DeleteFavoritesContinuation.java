/*
 * Continuation that resumes FavoriteRepositoryImpl.deleteFavoritesNotMatchingAProduct by passing
 * itself back into that method.
 */
package talnolor;

@DebugMetadata(
   c = "de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryImpl",
   f = "FavoriteRepositoryImpl.kt",
   l = {44, 45},
   m = "deleteFavoritesNotMatchingAProduct"
)
public final class DeleteFavoritesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FavoriteRepositoryImpl repository;

   public DeleteFavoritesContinuation(FavoriteRepositoryImpl repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this call as a resume, the convention Kotlin coroutine
      // state machines use to tell it apart from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.repository.deleteFavoritesNotMatchingAProduct(this);
   }
}
