/*
 * Fetches details for the given locations through a request service built from the provider's
 * context and wraps the list in a Result.
 */
package talnolor

import de.talnolor.model.Location
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.CancellationException

suspend fun revitalizeLocationsSuspend(
    provider: HciRevitalizedLocationsProvider,
    locations: Map<String, Location>,
): Result<List<Location>> =
    try {
        val config = HciRequestFactory.createRequestConfig(provider.context)
        val requestService = TalnolorRequestService(config)
        Result.success(requestService.fetchLocationDetails(locations))
    } catch (e: Throwable) {
        // Cancellation is rethrown so it still propagates; any other error becomes a failure,
        // falling back to UNKNOWN when no request error is derived.
        if (e is CancellationException) throw e
        e.toRequestError().toFailure() ?: RequestErrorData.Type.UNKNOWN.toFailure()
    }
