/*
 * Suspending store for favourite entities. Each method except observeFavorites takes a
 * continuation and returns an Object, as Kotlin suspend functions compile to. observeFavorites
 * returns a MappedFlow instead. Entries are addressed by int id or by string key.
 */
package talnolor;

import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity;

import java.util.ArrayList;

public interface FavoriteRepository2 {
    MappedFlow observeFavorites();

    Object save(BaseFavoriteEntity baseFavoriteEntity, FavoriteStoreContinuation continuation);

    Object saveRecent(RecentFavoriteContinuation continuation);

    Object getAll(ContinuationImpl continuation);

    Object getById(int id, ContinuationImpl continuation);

    Object getByKey(String key, FavoriteStoreContinuation continuation);

    Object rename(int id, String name, FavoriteRenameContinuation continuation);

    /**
     * Saves a whole list of favourites through one call.
     */
    Object saveAll(ArrayList favorites, FavoriteListContinuation continuation);

    Object delete(int id, FavoriteRemoveContinuation continuation);

    Object update(int id, String first, String second, String third, String fourth, String fifth, SuspendLambda continuation);
}
