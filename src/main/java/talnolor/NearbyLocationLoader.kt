package talnolor

import android.app.Application
import de.talnolor.data.request.location.HciLocationRepository
import de.talnolor.model.Location
import de.talnolor.positioning.GeoPositioning
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads nearby location matches and publishes loading, error and result states to the result flow.
 */
class NearbyLocationLoader(context: Application, enableGooberFix: Boolean) :
    SuggestionRepository(enableGooberFix) {
    val locationRepository: HciLocationRepository = LocationRepositoryProvider.getRepository(context)
    override suspend fun fetchSuggestions(location: Location?, resultFlow: MutableStateFlow<SuggestionResult>) {
        // Without a location no request is made; an empty result is published and the method
        // returns.
        if (location == null) {
            resultFlow.value = SuggestionResult()
            return
        }
        // Waits before searching only when not already loading.
        if (!isLoading.value) {
            delay(MAX_DELAY)
        }
        // A loading state is published before the search starts.
        resultFlow.value = SuggestionResult(loading = true)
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
            // A failed search publishes its exception.
            resultOrException != null -> {
                resultFlow.value = SuggestionResult(error = resultOrException)
            }

            // An empty result is also published as an error (an empty response), so callers see
            // it as an error rather than as an empty list.
            result.getOrThrow().isEmpty() -> {
                resultFlow.value = SuggestionResult(
                    error = RequestException(RequestError.ErrorCode.RESPONSE_EMPTY, null)
                )
            }

            else -> {
                // The non-empty result list.
                resultFlow.value = SuggestionResult(locations = result.getOrThrow())
            }
        }
    }

    companion object {
        /** Milliseconds to wait for further typing before a search starts. */
        const val MAX_DELAY = 300L
    }
}
