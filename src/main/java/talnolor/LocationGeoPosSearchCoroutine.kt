/*
 * Defers one geo-position search with a fixed request and returns the repository's Result
 * unchanged.
 */
package talnolor

import de.talnolor.data.request.location.HciLocationRepository
import kotlin.Result

class LocationGeoPosSearchCoroutine(
    val repository: HciLocationRepository,
    val request: LocationGeoPosRequestParams
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        return repository.locationGeoPosSearch(request)
    }
}
