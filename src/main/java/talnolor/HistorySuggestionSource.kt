package talnolor

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class HistorySuggestionSource(isStation: Boolean) : SuggestionRepository(isStation) {
    /**
     * Fails at construction if the chosen history is null.
     */
    val history: HistoryRepository<SmartLocation> =
        (if (isStation) History.getStationHistory() else History.getLocationHistory())!!

    /**
     * The history's locations whose name holds the typed text; with no text, all of them, most
     * recent first as the history keeps them.
     */
    override suspend fun fetchSuggestions(
        location: Location?,
        resultFlow: MutableStateFlow<SuggestionRepository.SuggestionResult>,
    ) {
        val query = location?.name
        val matches = withContext(Dispatchers.Default) {
            history.items
                .map { it.data.location }
                .filter { query.isNullOrBlank() || it.name.contains(query, ignoreCase = true) }
        }
        resultFlow.value = SuggestionRepository.SuggestionResult(locations = matches)
    }
}
