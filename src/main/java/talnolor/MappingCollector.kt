/*
 * Converts each emitted top-seller entity list, element by element and in order, through
 * TopSellerRepository.toModel, then forwards the resulting list downstream.
 */
package talnolor

import de.rendavia.mticket.model.product.BaseTopSellerEntity

internal class MappingCollector(
    private val collector: FlowCollector2<List<ListItemModel?>>,
    private val mapper: TopSellerRepository
) : FlowCollector2<Any?> {

    override suspend fun emit(value: Any?) {
        val topSellerList: List<BaseTopSellerEntity> = value as List<BaseTopSellerEntity>
        val items = topSellerList.map { entity -> TopSellerRepository.toModel(entity) }
        collector.emit(items)
    }
}
