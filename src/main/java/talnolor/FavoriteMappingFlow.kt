/*
 * Wraps an upstream entity-list flow; collecting it hands upstream a collector that maps entities
 * to favorites.
 */
package talnolor

import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity

class FavoriteMappingFlow(
    val upstream: Flow2<List<BaseFavoriteEntity>>,
    val mapper: Mapper
) : Flow2<List<Favorite>> {
    override suspend fun collect(collector: FlowCollector2<List<Favorite>>) {
        upstream.collect(FavoriteMappingCollector(collector, mapper))
    }
}
