package talnolor

import androidx.lifecycle.MediatorLiveData
import android.app.Application
import android.os.Bundle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.data.history.History
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds the state of a two-field route search form: start and destination text, which field has
 * focus, and which suggestion source feeds the list.
 */
class SuggestionViewModel(application: Application, bundle: Bundle) : LocationSuggestionViewModel(application, bundle) {
    val startSuggestionSource = sourcesState.value
    val destinationSuggestionSource = createSources(application)

    private val focusedField = MutableLiveData<LocationRole?>()
    private val focusPending = MutableLiveData(false)
    val focusedFieldLive = multiMapLiveData(focusedField, focusPending) { field, _ -> field }

    /**
     * Restores the last request from the bundle when it carries one; otherwise the form starts
     * from an empty ConnectionRequestParams.
     */
    private val searchParams = MutableStateFlow(BundleCompat.getParcelable(bundle, "initialRequestParams", JsonParcel::class.java)?.let {
        it.unwrap(ConnectionRequestParams.serializer())
    } ?: ConnectionRequestParams())

    private val startLocation = searchParams.map { it.start }.asLiveData()
    private val destinationLocation = searchParams.map { it.destination }.asLiveData()

    /**
     * The text of a field follows the name of its location. Unsetting the location (as typing
     * does) keeps the text that is there.
     */
    val startText = MediatorLiveData<TextFieldValue>().also { flow ->
        flow.addSource(startLocation.mapLiveData { it?.name }) { name -> if (name != null) flow.value = TextFieldValue(name) }
    }
    val destinationText = MediatorLiveData<TextFieldValue>().also { flow ->
        flow.addSource(destinationLocation.mapLiveData { it?.name }) { name -> if (name != null) flow.value = TextFieldValue(name) }
    }

    /**
     * A field's text, or a fresh empty text when there is none yet or when the current position
     * becomes the field's location while it has the focus.
     */
    val startSuggestionList = multiMapLiveData(startText, startLocation, focusedField) { text, location, field ->
        if (text == null || (isCurrentPosition(location) && field == LocationRole.START)) TextFieldValue() else text
    }
    val destinationSuggestionList = multiMapLiveData(destinationText, destinationLocation, focusedField) { text, location, field ->
        if (text == null || (isCurrentPosition(location) && field == LocationRole.DESTINATION)) TextFieldValue() else text
    }

    private val connectionHistory = History.getConnectionRequestHistory()

    /** The most recently used request of the connection history, or null while it is empty. */
    val historyItems2 = connectionHistory.liveItems
        .mapLiveData { items -> items.sortedByDescending { it.mruTimestamp } }
        .mapLiveData(FirstHistoryItemMapper())

    private val selectedSide = MutableLiveData(LocationRole.START)
    val selectedSideLive = selectedSide

    private val flagState = MutableLiveData(false)
    val flagStateLive = flagState

    private val actionEvent = MutableLiveData(Event<ConnectionRequestParams?>(null))
    val actionEventLive = actionEvent

    /** Each error of the suggestion sources' requests, once, as an event. */
    val requestErrorEvent: LiveData<Event<Throwable>> =
        sourcesState.flatMapLatest { it.errors }.distinctUntilChanged().filterNotNull().map { Event(it) }.asLiveData()

    /**
     * Takes [location] for the focused field. A location that still needs refining only refines
     * the suggestions. Once start and destination are both set, the request is handed on through
     * [actionEventLive]; until then the field still empty gets the focus.
     */
    fun suggestionSelected(location: Location) {
        if (location.isToRefine) {
            setPosition(location)
            return
        }
        if (focusedField.value == LocationRole.DESTINATION) {
            setDestinationLocation(location)
        } else {
            setStartLocation(location)
        }
        val params = searchParams.value
        when {
            params.start == null -> focusStart()
            params.destination == null -> focusDestination()
            else -> actionEvent.value = Event(params)
        }
    }

    fun updateStartText(event: TextFieldValue) {
        // An empty text over a current-position location is ignored, so clearing the field display
        // does not drop the current-position start.
        if (event.text.isEmpty() && isCurrentPosition(searchParams.value.start)) return
        startText.value = event
        sourcesState.value = startSuggestionSource
        setSearchText(event)
        // Typed text that no longer matches the chosen location's name unsets the location, so a
        // stale location is not kept under edited text.
        if (event.text != searchParams.value.start?.name) {
            setStartLocation(null)
        }
    }

    fun updateDestinationText(event: TextFieldValue) {
        // Same guard as on the start side: empty text does not discard a current-position
        // destination.
        if (event.text.isEmpty() && isCurrentPosition(searchParams.value.destination)) return
        destinationText.value = event
        sourcesState.value = destinationSuggestionSource
        setSearchText(event)
        // A text that differs from the destination's name unsets the destination.
        if (event.text != searchParams.value.destination?.name) {
            setDestinationLocation(null)
        }
    }

    /**
     * set focused field to destination
     * forces a focus event even when the field is already focused
     */
    fun focusDestination() {
        focusedField.value = LocationRole.DESTINATION
        selectedSide.value = LocationRole.DESTINATION
        sourcesState.value = destinationSuggestionSource

        notifyFocus()
    }

    /**
     * set focused field to start
     * forces a focus event even when the field is already focused
     */
    fun focusStart() {
        focusedField.value = LocationRole.START
        selectedSide.value = LocationRole.START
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

    private fun setDestinationLocation(location: Location?) {
        // Replaces the whole params object through copy, so collectors of searchParams get a new
        // value; the start is kept.
        searchParams.value = searchParams.value.copy(
                destination = location
        )
    }

    private fun setStartLocation(location: Location?) {
        // Replaces the whole params object through copy; the destination is kept.
        searchParams.value = searchParams.value.copy(
                start = location
        )
    }

    companion object {
        @JvmStatic
        fun isCurrentPosition(location: Location?) = location?.type == LocationType.CURRENT_POS
    }
}
