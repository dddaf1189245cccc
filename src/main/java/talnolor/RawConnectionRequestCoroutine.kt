package talnolor

import de.talnolor.model.TripSearchResult
import de.talnolor.utils.livedata.Event

/**
 * Runs the request and wraps its Result into a LoadResult for the caller.
 */
class RawConnectionRequestCoroutine(
    private val request: suspend (HciConnectionDataSource) -> Result<TripSearchResult>,
    private val repository: HciConnectionDataSource,
    private val connection: TripSearchResult?,
) {
    /**
     * A failure never drops the previously loaded connection; null stays null.
     */
    suspend operator fun invoke(): LoadResult<TripSearchResult> {
        val result = request(repository)
        // On failure the previous result is kept and the error is attached as an event
        return result.fold(
            onSuccess = { value -> LoadResult(data = value) },
            onFailure = { t -> LoadResult(data = connection, error = Event(t)) },
        )
    }
}
