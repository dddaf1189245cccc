package talnolor

import androidx.lifecycle.MediatorLiveData
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.data.history.History
import de.talnolor.model.Location2
import de.talnolor.model.LocationType
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds the state of a two-field route search form: start and destination text, which field has
 * focus, and which suggestion source feeds the list.
 */
class SuggestionViewModel(application: Application, bundle: Bundle) : SuggestionViewModel2(application, bundle) {
    val startSuggestionSource = sourcesState.value
    val destinationSuggestionSource = createSources(application)

    private val focusedField = MutableLiveData<FocusedField?>()
    private val focusPending = MutableLiveData(false)
    val focusedFieldLive = multiMapLiveData(focusedField, focusPending, FocusFieldMapper())

    /**
     * Restores the last request from the bundle when it carries one; otherwise the form starts
     * from an empty ConnectionRequestParams.
     */
    private val searchParams = FlowMarkers.wrapState(bundle.getParcelableCompat("initialRequestParams", JsonParcel::class.java)?.let {
        it.readSerializable(ConnectionRequestParams.serializer())
    } ?: ConnectionRequestParams())

    private val startLocation = FlowUtils.toLiveData(searchParams.map { it.start })
    private val destinationLocation = FlowUtils.toLiveData(searchParams.map { it.destination })

    val startText = MediatorLiveData<ClickEvent>().also { flow ->
        flow.addSource(mapLiveData(startLocation, NameMapper())) { flow.value = ClickEvent(object : TextState by it {}) }
    }
    val destinationText = MediatorLiveData<ClickEvent>().also { flow ->
        flow.addSource(mapLiveData(destinationLocation, NameExtractor())) { flow.value = ClickEvent(object : TextState by it {}) }
    }

    val startSuggestionList = multiMapLiveData(startText, startLocation, focusedField, StartSuggestionMerger())
    val destinationSuggestionList = multiMapLiveData(destinationText, destinationLocation, focusedField, DestinationSuggestionMerger())

    private val connectionHistory = History.getConnectionRequestHistory()
    val historyItems2 = mapLiveData(mapLiveData(connectionHistory.getLiveItems(), HistoryItemSorter()), FirstHistoryItemMapper())

    private val selectedSide = MutableLiveData(Side.START)
    val selectedSideLive = selectedSide

    private val flagState = MutableLiveData(false)
    val flagStateLive = flagState

    private val actionEvent = MutableLiveData(Event<ConnectionRequestParams?>(null))
    val actionEventLive = actionEvent

    fun updateStartText(event: ClickEvent) {
        // An empty text over a current-position location is ignored, so clearing the field display
        // does not drop the current-position start.
        if (event.state.text.isEmpty() && isCurrentPosition(searchParams.value.start)) return
        startText.value = event
        sourcesState.value = startSuggestionSource
        setSearchText(event)
        // Typed text that no longer matches the chosen location's name unsets the location, so a
        // stale location is not kept under edited text.
        if (event.state.text != searchParams.value.start?.name) {
            setStartLocation(null)
        }
    }

    fun updateDestinationText(event: ClickEvent) {
        // Same guard as on the start side: empty text does not discard a current-position
        // destination.
        if (event.state.text.isEmpty() && isCurrentPosition(searchParams.value.destination)) return
        destinationText.value = event
        sourcesState.value = destinationSuggestionSource
        setSearchText(event)
        // A text that differs from the destination's name unsets the destination.
        if (event.state.text != searchParams.value.destination?.name) {
            setDestinationLocation(null)
        }
    }

    /**
     * set focused field to destination
     * forces a focus event even when the field is already focused
     */
    fun focusDestination() {
        focusedField.value = FocusedField.DESTINATION
        selectedSide.value = Side.DESTINATION
        sourcesState.value = destinationSuggestionSource

        notifyFocus()
    }

    /**
     * set focused field to start
     * forces a focus event even when the field is already focused
     */
    fun focusStart() {
        focusedField.value = FocusedField.START
        selectedSide.value = Side.START
        sourcesState.value = startSuggestionSource
        notifyFocus()
    }

    /**
     * Sets focusPending for 100 ms and then clears it, so observers of focusedFieldLive see a
     * change even when the focused field stays the same.
     */
    private fun notifyFocus() {
        focusPending.value = true
        viewModelScope.launch {
            delay(100)
            focusPending.value = false
        }
    }

    private fun setDestinationLocation(location: Location2?) {
        // Replaces the whole params object through copy, so collectors of searchParams get a new
        // value; the start is kept.
        searchParams.value = searchParams.value.copy(
                destination = location
        )
    }

    private fun setStartLocation(location: Location2?) {
        // Replaces the whole params object through copy; the destination is kept.
        searchParams.value = searchParams.value.copy(
                start = location
        )
    }

    companion object {
        @JvmStatic
        fun isCurrentPosition(location: Location2?) = location?.type == LocationType.CURRENT_POS
    }
}
