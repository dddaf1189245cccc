/*
 * Flow that re-emits each upstream list filtered down to its CommuterTripItem entries, keeping
 * their order. An upstream list without any such entries emits an empty list instead of being
 * skipped.
 */
package talnolor


import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
class MyTripsFlowMapper(val upstream: Flow<List<TripItem>>) : Flow<List<CommuterTripItem>> {

    override suspend fun collect(state: FlowCollector<List<CommuterTripItem>>) {
        upstream.collect {
            val list = mutableListOf<CommuterTripItem>()
            for (next in it) {
                if (next is CommuterTripItem) {
                    list.add(next)
                }
            }
            state.emit(list)
        }
    }
}
