/*
 * Fetches suggestions for a location into the repository's result flow, and marks the location
 * pending during the call and current after it.
 */
package talnolor

import de.talnolor.model.Location

/**
 * Updates the suggestions result for the given location.
 */
class CheckAndUpdateResultContinuation(
    private val repository: SuggestionRepository,
    private val location: Location
) : suspend () -> Unit {

    override suspend fun invoke() {
        // While the fetch runs, no location counts as current and only this one is pending.
        repository.currentLocation = null
        repository.pendingLocation = location
        repository.fetchSuggestions(location, repository.resultFlow)
        repository.currentLocation = location
        repository.pendingLocation = null
    }
}
