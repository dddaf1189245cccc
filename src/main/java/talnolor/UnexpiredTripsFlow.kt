/*
 * A cold flow that maps each list emitted by the upstream trip entity flow to trips through the
 * repository; nothing runs until it is collected, and each collection collects the upstream again.
 */
package talnolor

import de.rendavia.mticket.peer.trip.TripEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnexpiredTripsFlow(
    val upstream: Flow<List<TripEntity>>,
    val tripRepositoryImpl: TripRepositoryImpl
) : Flow<List<Trip>> {
    override suspend fun collect(collector: FlowCollector<List<Trip>>) {
        // Each collect wraps the downstream collector, so mapping happens in the collecting
        // coroutine and keeps the upstream emission order.
        upstream.collect(UnexpiredTripsFlow.MappingCollector(collector, tripRepositoryImpl))
    }

    // Converts every emitted list of trip entities before passing it on.
    class MappingCollector(
        @kotlin.jvm.JvmField
        val collector: FlowCollector<List<Trip>>,
        @kotlin.jvm.JvmField
        val tripRepositoryImpl: TripRepositoryImpl
    ) : FlowCollector<List<TripEntity>> {

        override suspend fun emit(value: List<TripEntity>) {
            // The mapping keeps list order and size, so an empty list is passed on as an empty
            // list.
            collector.emit(value.map { tripRepositoryImpl.tripToTripEntity(it) })
        }

    }
}
