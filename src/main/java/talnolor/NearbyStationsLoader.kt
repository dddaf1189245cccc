/*
 * Streams nearby-station loading states for an optional station from the service's stop updater.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.ServiceState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class NearbyStationsLoader(
	private val service: DeparturesNearbyServiceImpl
) {
	public fun stations(
		station: Location?
	): Flow<ServiceState<List<Location>>> = flow {
		if (station == null) {
			emit(ServiceState.Loaded(emptyList()))
			return@flow
		}

		coroutineScope {
			// Launched so that collecting the updater's state runs concurrently and forwards the
			// states the refresh produces.
			launch {
				service.stopUpdater.refreshNearby(station)
			}

			service.stopUpdater.state.collect {
				emit(it)
			}
		}
	}
}
