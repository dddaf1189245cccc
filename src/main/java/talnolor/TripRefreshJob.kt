package talnolor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TripRefreshJob(
    private val refresher: PeriodicTripRefresherImpl,
    private val vehicle: String,
) {
    /**
     * Every minute reloads the route and emits it, or null when loading failed. Never returns.
     */
    suspend operator fun invoke(collector: FlowCollector<RouteDetails?>) {
        while (true) {
            // The wait comes first, so the first reload happens a full minute after start rather
            // than at once.
            delay(60000L)
            val result = refresher.handler.handle(vehicle)
            // A failed load emits null instead of ending the loop, so the next minute still
            // retries.
            collector.emit(
                when (result) {
                    is Results.Error -> null
                    is Results.Success -> result.data
                }
            )
        }
    }
}
