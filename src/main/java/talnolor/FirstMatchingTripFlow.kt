/*
 * Narrows a flow of trip lists to one value per list: collecting wraps the downstream collector in
 * TripCollector, which forwards the first trip with a matching subscription id, or null.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstMatchingTripFlow(val flow: SourceFlow<List<TripItem>>, val subscriptionId: Int) : Flow<TripItem?> {
    override suspend fun collect(collector: FlowCollector<TripItem?>) {
        flow.collect(TripCollector(collector, subscriptionId))
    }

    class TripCollector(val collector: FlowCollector<TripItem?>, val subscriptionId: Int) : FlowCollector<List<TripItem>> {
        override suspend fun emit(value: List<TripItem>) {
            // An empty list or no match emits null, and trips with a null subscription never
            // match.
            val trip = value.firstOrNull {
                it.subscription?.id == subscriptionId
            }
            collector.emit(trip)
        }
    }
}
