/*
 * Drives a location search screen by pushing typed text and chosen positions into each source of a
 * MultiSourceSuggestionRepository, then turning the sources' combined items into SuggestionEntry
 * rows with highlighted text and a favourite flag. The repository lives in sourcesState, and every
 * derived flow uses flatMapLatest on it. The bundle's stationsOnly key picks station or location
 * history and configures both sources, while initialText and searchWithInitialText preset the
 * field.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryRepository
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.currentPositionFlow
import talnolor.FileTextUtils.highlightMatches
import talnolor.MultiSourceSuggestionRepository.Source
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart

open class LocationSuggestionViewModel(application: Application, bundle: Bundle) : BundledAndroidViewModel(application, bundle) {
    val stationsOnly = bundle.getBoolean("stationsOnly")

    val textState = MutableStateFlow<TextFieldValue?>(null)

    val textFlow = textState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asLiveData()
    // Current device position, handed on to the suggestion sources; null until the first
    // position is known, so the suggestions do not wait for one.
    val searchSource: Flow<GeoPositioning?> = (currentPositionFlow(application) as Flow<GeoPositioning?>)
        .onStart { emit(null) }
    /**
     * Must stay below stationsOnly, since createSources reads that property during construction.
     */
    val sourcesState = MutableStateFlow(createSources(application))

    val history: HistoryRepository<SmartLocation> = if (stationsOnly) {
        History.getStationHistory()
    } else {
        History.getLocationHistory()
    }
    val historyItems = history.liveItems
    /**
     * Re-maps whenever the items, the position or the history list emits; the history value itself
     * is ignored and only serves as a trigger so favourite flags stay current.
     */
    val suggestions = sourcesState.flatMapLatest { sources ->
        combine(sources.items, searchSource, historyItems.asFlow()) { items, position, _ ->
            if (position != null) {
                for (item in sources.sources) {
                    item.repository.queryFlow.value = position
                }
            }
            items.map {
                // The search text is read at mapping time rather than combined, so a text change
                // alone does not re-map; highlighting uses whatever text is current then.
                val search = textState.value?.text
                // Favourites are looked up in the location history even when stationsOnly is set;
                // a stored entry's data supplies the title and description in place of the
                // suggestion's own.
                val favorite = History.getLocationHistory().getItem(SmartLocation(it.mainOrSelf))
                val item = favorite?.data ?: SmartLocation(it)
                SuggestionEntry(
                    location = it,
                    distanceText = it.distance?.let(ResolvableText::FromDistance),
                    titleText = item.title?.highlightMatches(search),
                    subtitleText = item.description?.highlightMatches(search),
                    suggestionAction = FavoriteAction(favorite?.isFavorite == true)
                )
            }
        }
    }
    val nearbyFlow = sourcesState.flatMapLatest { it.anyActive }.asLiveData()
    /** The first error of the sources' searches (RESPONSE_EMPTY for a text that matches nothing); null for none. */
    val historyFlow = sourcesState.flatMapLatest { it.errors }.asLiveData()
    val favoriteFlow = sourcesState.flatMapLatest { it.anyResult }.asLiveData()

    init {
        val text = bundle.getString("initialText")
        if (text != null) {
            // The initial text starts fully selected; for example, "Berlin" gives the range 0 to
            // 6.
            val state = TextFieldValue(text, TextRange(0, text.length))
            // Because textState is still null here, setSearchText always starts a search;
            // otherwise the text is only shown.
            if (bundle.getBoolean("searchWithInitialText", false)) {
                setSearchText(state)
            } else {
                textState.value = state
            }
        }
    }

    /**
     * The history source gets priority 0 and the nearby source priority 1, without limits.
     */
    fun createSources(context: Application): MultiSourceSuggestionRepository {
        return MultiSourceSuggestionRepository(
            Source(HistorySuggestionSource(stationsOnly), priority = 0, limit = null),
            Source(NearbyLocationLoader(context, stationsOnly), priority = 1, limit = null)
        )
    }

    /**
     * Marks every source as loading and hands it the location to search from; the text field is
     * left unchanged.
     */
    fun setPosition(location: Location) {
        val sources = sourcesState.value
        for (source in sources.sources) {
            source.repository.loadingFlow.value = true
            source.repository.locationFlow.value = location
        }
    }

    fun setSearchText(text: TextFieldValue) {
        // Only a change of the text starts a search; selection or cursor moves just update
        // textState below.
        if (text.text != textState.value?.text) {
            val query = text.annotatedString
            loadingState.value = !query.text.isBlank()
            val sources = sourcesState.value
            // Blank text, such as three spaces, clears every source's location and loading flag;
            // otherwise sources with GPS get a STATION query and the rest an UNKNOWN one.
            val searchText = query.text.takeUnless { it.isBlank() }
            for (source in sources.sources) {
                source.repository.loadingFlow.value = searchText != null
                val locationToComplete = searchText?.let { Location(
                    it,
                    if (source.repository.hasGps) LocationType.STATION else LocationType.UNKNOWN
                ) }
                source.repository.locationFlow.value = locationToComplete
            }
        }
        textState.value = text
    }
}
