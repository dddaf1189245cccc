/*
 * A flow of banner info that maps each trip from the source flow.
 */
package talnolor

class MappedFlow2(private val source: Flow2<Trip?>): Flow2<OriginDestination?> {

    override suspend fun collect(collector: FlowCollector<OriginDestination?>) {
        source.collect(BannerInfoCollector(collector))
    }
}
