/*
 * Turns a stream of requested locations into location suggestions that a subclass fetches,
 * optionally annotated with distances from a query position. Each new value on locationFlow
 * restarts the pipeline: transformLatest launches a fetch through a ControlledRunner while
 * relaying whatever fetchSuggestions writes into resultFlow. suggestions combines the latest
 * result with queryFlow, and errors and loading expose the other result fields.
 */
package talnolor

import kotlin.Unit

import de.talnolor.model.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.distanceInMeters
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

abstract class SuggestionRepository(
    /** Set for a source of stations only: a typed text is then searched as a station. */
    val hasGps: Boolean,
) {

    private var currentLocation: Location? = null
    private var pendingLocation: Location? = null

    val queryFlow = MutableStateFlow<GeoPositioning?>(null)

    /** The location (or typed text) that the suggestions are fetched for; null for none. */
    val locationFlow = MutableStateFlow<Location?>(null)
    val loadingFlow = MutableStateFlow(false)
    val isLoading = loadingFlow.asStateFlow()
    private val resultFlow = MutableStateFlow(SuggestionResult())

    @OptIn(ExperimentalCoroutinesApi::class)
    private val results = locationFlow.transformLatest { location ->
        coroutineScope {
            launch {
                if (location != currentLocation) {
                    // A different location cancels the running fetch, while the same location as
                    // the one in flight skips cancelling and joins that fetch.
                    if (pendingLocation != location) runner.cancel()
                    runner.joinPreviousOrRun {
                        checkAndUpdateResult(location)
                    }
                }
            }
            // Keeps relaying results until the next location arrives, when transformLatest cancels
            // this scope.
            resultFlow.collect {
                emit(it)
            }
        }
    }

    val suggestions =
        results.combine(queryFlow) { result, query ->
            if (query != null) {
                // Each location with a geoPoint gets its distance in meters from the query point,
                // and locations without one keep their previous distance.
                val geoLocation = query.point
                result.locations.map { location ->
                    location.geoPoint?.let {
                        location.copy(distance = distanceInMeters(geoLocation, it))
                    } ?: location
                }
            } else result.locations
        }
    val errors = results.map { it.error }
    val loading = results.map { it.loading }

    protected abstract suspend fun fetchSuggestions(
        location: Location?,
        resultFlow: MutableStateFlow<SuggestionResult>
    )

    private val runner = ControlledRunner<Unit>()

    private suspend fun checkAndUpdateResult(location: Location?) {
        // Marks the fetch as in flight and signals loading before handing resultFlow to the
        // subclass to fill.
        pendingLocation = location
        loadingFlow.emit(true)
        fetchSuggestions(location, resultFlow)
        pendingLocation = null
    }

    data class SuggestionResult(
        val locations: List<Location> = emptyList(),
        val error: Throwable? = null,
        val loading: Boolean = false
    )

}
