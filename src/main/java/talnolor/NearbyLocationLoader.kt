package talnolor

import android.app.Application
import de.talnolor.data.request.location.HciLocationRepository
import de.talnolor.model.Location2
import de.talnolor.positioning.GeoPositioning
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads nearby location matches and publishes loading, error and result states to the result flow.
 */
class NearbyLocationLoader(context: Application, enableGooberFix: Boolean) :
    SuggestionRepository(enableGooberFix) {
    val locationRepository: HciLocationRepository = LocationRepositoryProvider.getRepository(context)
    override suspend fun fetchSuggestions(location: Location2?, resultFlow: MutableStateFlow<SuggestionResult>) {
        // Without a location no request is made; state 7 is published and the method returns.
        if (location == null) {
            resultFlow.value =
                SuggestionResult(
                    7,
                    null,
                    null
                )
            return
        }
        // Waits before searching only when not already loading.
        if (!isLoading.value) {
            delay(LocationMatchComponent.MAX_DELAY)
        }
        // State 3 is published before the search starts.
        resultFlow.value =
            SuggestionResult(
                3,
                null,
                null
            )
        // Point and accuracy are taken only when the current query is a GeoPositioning; otherwise
        // both are null.
        val locationMatchRequest = LocationMatchRequest(
            location,
            perimeterFilterCoordinate = (queryFlow.value as GeoPositioning?)?.getPoint(),
            perimeterFilterCoordinateAccuracy = (queryFlow.value as GeoPositioning?)?.getAccuracy()
        )

        val result = locationRepository.locationMatchSearch(locationMatchRequest)
        val resultOrException = result.exceptionOrNull()
        when {
            // A failed search publishes state 5 with its exception.
            resultOrException != null -> {
                resultFlow.value =
                    SuggestionResult(
                        5,
                        resultOrException,
                        null
                    )
            }

            // An empty result is also state 5, carrying NoResultsException, so callers see it as
            // an error rather than state 6.
            result.getOrThrow().isEmpty() -> {
                resultFlow.value =
                    SuggestionResult(
                        5,
                        NoResultsException(null),
                        null
                    )
            }

            else -> {
                // State 6 carries the non-empty result list.
                resultFlow.value =
                    SuggestionResult(
                        6,
                        null,
                        result.getOrThrow()
                    )
            }
        }
    }
}
