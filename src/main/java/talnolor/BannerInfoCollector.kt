/*
 * Passes each trip's bannerInfo to the wrapped collector; a null trip emits null.
 */
package talnolor

class BannerInfoCollector(private val collector: FlowCollector<OriginDestination?>): FlowCollector<Trip?> {

    override suspend fun emit(value: Trip?) {
        collector.emit(value?.bannerInfo)
    }
}
