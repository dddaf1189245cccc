package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * The saved trips of [upstream], emitted again whenever the earliest saved connection arrives,
 * with the outdated ones removed from [service].
 */
class MyTripsFlow(
    private val upstream: Flow<List<TripItem>>,
    private val service: SimpleMyTripsService,
) : Flow<List<TripItem>> {

    override suspend fun collect(collector: FlowCollector<List<TripItem>>) {
        // A new list from the store cancels the wait for the previous one's earliest arrival.
        upstream.collectLatest { items ->
            MyTripsItemsFlowCollector(service).collect(collector, items)
        }
    }
}
