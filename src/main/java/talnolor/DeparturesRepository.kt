package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.ServiceState
import de.talnolor.utils.defaultClock
import de.talnolor.utils.defaultTimeZone
import de.talnolor.utils.distanceInMeters
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Instant
import kotlinx.datetime.toLocalDateTime
import kotlin.math.min

/**
 * The stations near the user for the dashboard's nearby departures: a search around [position]
 * at [requestTime], run again whenever one of these or [retryCount] changes.
 */
class DeparturesRepository(private val locationRepository: LocationRepository) {

    /** The position to search around, with its accuracy; null until the first fix. */
    val position: MutableStateFlow<Location?> = MutableStateFlow(null)

    /** The time from which the departures are requested. */
    val requestTime: MutableStateFlow<Instant> = MutableStateFlow(defaultClock.now())

    /** The user's retries after a failed search; each new value runs the search again. */
    val retryCount: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * The position that the search is run for: a new fix counts only once it lies farther from
     * the last one than the larger of 25 m and the smaller of both accuracies (missing accuracy
     * counts as 0).
     */
    private val searchPosition: Flow<Location?> = position.distinctUntilChanged { old, new ->
        val oldPoint = old?.geoPoint
        val newPoint = new?.geoPoint
        if (old == null || new == null || oldPoint == null || newPoint == null) {
            old == new
        } else {
            val threshold = min(old.accuracyInMeters ?: 0, new.accuracyInMeters ?: 0).coerceAtLeast(25)
            distanceInMeters(oldPoint, newPoint) < threshold
        }
    }

    /**
     * The search's state. Without a position it is an empty result; a newer position, time or
     * retry cancels a search still under way.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val nearbyStations: Flow<ServiceState<List<Location>>> =
        combine(searchPosition, requestTime, retryCount) { location, time, _ -> location to time }
            .transformLatest { (location, time) ->
                if (location == null) {
                    emit(ServiceState.Loaded(emptyList()))
                    return@transformLatest
                }
                emit(ServiceState.Loading())
                val params = LocationGeoPosRequestParams(
                    searchArea = LocationGeoPosSearchAreaRing(location, -1),
                    searchStation = true,
                    date = time.toLocalDateTime(defaultTimeZone),
                )
                val result = locationRepository.locationGeoPosSearch(params)
                emit(
                    result.fold(
                        onSuccess = { ServiceState.Loaded<List<Location>>(it) },
                        onFailure = { ServiceState.Failure(it) },
                    )
                )
            }

}
