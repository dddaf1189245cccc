/*
 * Turns a flow of trip entity lists into a flow of Trip lists, converting each element with
 * TripRepositoryImpl.toTrip. Nothing runs until collect, which wraps the downstream collector so
 * that each upstream list becomes exactly one downstream emission.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import de.rendavia.mticket.peer.trip.TripEntity

internal class TripFlowMapper(private val upstream: Flow<List<TripEntity>>,private val mapper: TripRepositoryImpl
) : Flow<List<Trip>> {
    public override suspend fun collect(collector: FlowCollector<List<Trip>>) {
        val tripCollector = TripCollector<List<TripEntity>>(collector, mapper)
        upstream.collect(tripCollector)
    }

    internal class TripCollector<T>(private val downstream: FlowCollector<List<Trip>>,private val mapper: TripRepositoryImpl
    ) : FlowCollector<T> {
        public override suspend fun emit(value: T) {
            // The element order of the upstream list is kept in the mapped list.
            val trips = (value as List<TripEntity>).map { mapper.toTrip(it) }
            downstream.emit(trips)
        }
    }
}
