/*
 * Wraps a source flow so that each emission reaches the collector as a list of ListItemModel.
 */
package talnolor

internal class MappedFlow5(
    private val source: Flow2<*>,
    private val mapper: TopSellerRepository
) : Flow2<List<ListItemModel?>> {

    override suspend fun collect(collector: FlowCollector2<List<ListItemModel?>>) {
        // Each call to collect re-collects the source, and MappingCollector converts every value
        // it emits.
        source.collect(MappingCollector(collector, mapper))
    }
}
