/*
 * Forwards each emitted list of favorite entities downstream after converting every element with
 * the mapper, keeping list order.
 */
package talnolor

import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity

class FavoriteMappingCollector(
    private val collector: FlowCollector2<List<Favorite>>,
    private val mapper: Mapper
) : FlowCollector2<List<BaseFavoriteEntity>> {
    override suspend fun emit(value: List<BaseFavoriteEntity>) {
        collector.emit(value.map { mapper.toFavorite(it) })
    }
}
