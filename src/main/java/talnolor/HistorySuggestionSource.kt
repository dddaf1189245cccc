package talnolor

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location2
import kotlinx.coroutines.flow.MutableStateFlow

class HistorySuggestionSource(isStation: Boolean) : SuggestionRepository(isStation) {
    /**
     * Fails at construction if the chosen history is null.
     */
    val history: HistoryRepository<SmartLocation> =
        (if (isStation) History.getStationHistory() else History.getLocationHistory())!!

    override suspend fun fetchSuggestions(
        location: Location2,
        resultState: MutableStateFlow<SuggestionRepository.SuggestionResult>,
    ) {
        // With lookup disabled, result code 7 is published with no data and no fetch is done.
        if (settings.lookupDisabled.value as Boolean) {
            resultState.value = SuggestionRepository.SuggestionResult(7, null, null)
            return
        }

        // The fetch itself runs in StubFavoriteSet on the given context.
        CoroutineLauncher.withContext(
            h84.a,
            StubFavoriteSet(this, resultState, location, null),
        )
    }
}
