/*
 * Turns each state of the nearby-locations flow into a list of station rows. Collecting starts
 * upstream collection through an emitter that wraps the downstream collector, so every upstream
 * state yields one list. Distances use the view model's position as read when each state arrives,
 * so a later position change alone emits nothing.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.ServiceState
import de.talnolor.utils.distanceInMeters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the nearby locations to [StationNearbyWrapper]s with their distance to the current position. */
class DeparturesFlowCollector(
    private val upstream: Flow<ServiceState<List<Location>>>,
    private val viewModel: DeparturesNearbyViewModel,
) : Flow<List<StationNearbyWrapper>> {

    override suspend fun collect(collector: FlowCollector<List<StationNearbyWrapper>>) {
        upstream.collect(DeparturesFlowEmitter(collector, viewModel))
    }

    private class DeparturesFlowEmitter(
        private val upstream: FlowCollector<List<StationNearbyWrapper>>,
        private val viewModel: DeparturesNearbyViewModel,
    ) : FlowCollector<ServiceState<List<Location>>> {

        override suspend fun emit(value: ServiceState<List<Location>>) {
            val wrappers = value.data?.map { location ->
                val name = location.name
                val position = viewModel.currentPosition.value
                val point = location.geoPoint
                val distance = if (position != null) {
                    // Distance stays null unless both the current position and the location's
                    // point are known.
                    if (point != null) Distance.Meters(distanceInMeters(position, point)) else null
                } else {
                    null
                }
                StationNearbyWrapper(location, name, distance, location.products, location.remoteId ?: "")
            }
            // A state whose data is null emits an empty list rather than nothing.
            upstream.emit(wrappers ?: emptyList())
        }
    }
}
