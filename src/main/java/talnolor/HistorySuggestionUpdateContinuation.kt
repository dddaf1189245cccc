/*
 * Rebuilds suggestions for a query from the repository's history and publishes them by replacing
 * the shared state flow's value, so collectors see each new list as one update.
 */
package talnolor

import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import kotlinx.coroutines.flow.MutableStateFlow

class HistorySuggestionUpdateContinuation(
    private val repository: HistorySuggestionSource,
    private val resultHolder: MutableStateFlow<SuggestionResult>,
    private val query: Location?,
) {

    fun update() {
        // Each history item's data is cast to SmartLocation, so an item holding any other type
        // makes the cast throw; the station-only setting then drops non-station entries.
        val suggestions = repository.history.items.map { it.data as SmartLocation }.filter {
            val allowStation = !repository.stationsOnly || it.location.type == LocationType.STATION
            if (!allowStation) return@filter false
            val currentQueryText = query?.name
            // With a null or empty query name, every entry that passed the station check is kept.
            if (currentQueryText.isNullOrEmpty()) {
                return@filter true
            }
            // An entry matches when either its alias or its location name matches the query text.
            return@filter (it.alias?.let { alias -> SuggestionMatcher.matches(alias, currentQueryText) } == true
                    || SuggestionMatcher.matches(it.location.name, currentQueryText)
                    )
        }

        val result = SuggestionResult(6, null, suggestions.map { it.location })

        resultHolder.value = result
    }

}
