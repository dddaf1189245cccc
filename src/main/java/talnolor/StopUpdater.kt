/*
 * Loads nearby stops into a state flow, skipping reloads while the position stays close to where
 * the last successful load happened. refreshNearby runs under a mutex, so concurrent calls take
 * turns. It publishes Loading with the previous data, then the repository's result, and remembers
 * the location only when that result is Loaded.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.ServiceState
import de.talnolor.utils.distanceInMeters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.min

class StopUpdater(
    val repository: StopRepository,
) {

    val state = MutableStateFlow<ServiceState<List<Location>?>>(ServiceState.Loading())
    val mutex = Mutex()

    var currentStop: Location? = null

    suspend fun refreshNearby(location: Location?) {
        mutex.withLock {
            if (state.value is ServiceState.Loaded) {
                val locationGeoPoint = location?.geoPoint
                val currentStop = currentStop
                if (locationGeoPoint != null && currentStop != null) {
                    val currentStopGeoPoint = currentStop.geoPoint
                    if (currentStopGeoPoint != null) {
                        // The threshold is the smaller of the two accuracies, with null counting
                        // as 0, and is raised to at least 25 m. For example, accuracies of 40 and
                        // 10 give 25.
                        val threshold = min(
                            location?.accuracyInMeters ?: 0,
                            currentStop.accuracyInMeters ?: 0,
                        )
                        val minimalThreshold = 25

                        if (distanceInMeters(locationGeoPoint, currentStopGeoPoint) < threshold.coerceAtLeast(minimalThreshold)) {
                            //current location has not moved enough to justify requesting new places
                            return
                        }
                    }
                }
            }
            // Keeps the old data visible while loading and passes it to the parser.
            state.value = ServiceState.Loading(state.value.data)
            state.value = repository.isoParser.loadNearbyStops(location, state.value.data)
            if (state.value is ServiceState.Loaded) {
                currentStop = location
            }
        }
    }

}
