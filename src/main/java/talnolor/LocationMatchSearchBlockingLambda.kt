/*
 * Wraps a location match search for one request in a suspend lambda, so the repository is called
 * only when the lambda runs.
 */
package talnolor

import de.talnolor.data.request.location.HciLocationRepository
import kotlin.Result

fun locationMatchSearchBlockingLambda(
    repository: HciLocationRepository,
    request: LocationMatchRequest
): suspend () -> Result<Any?> = {
    repository.locationMatchSearch(request)
}
