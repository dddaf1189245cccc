package talnolor

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.BitFlags
import de.talnolor.model.GeoPoint
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.model.ProductFilter
import de.talnolor.model.StationTable
import de.talnolor.model.StationTableEntry
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.distanceInMeters
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.filterOrEmpty
import de.talnolor.utils.getIconResourceName
import de.talnolor.utils.getLocation
import de.talnolor.utils.firstMessageWithIcon
import de.talnolor.utils.getMessagesForContainer
import de.talnolor.utils.getTextMessagesForContainer
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

class StationViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = TalnolorRequestService(HciRequestFactory.createRequestConfig(application))
    private val board = StationRepository(application)

    private val isLoadingLocation = MutableLiveData(false)
    /**
     * Starts true so the initial state shows loading until the first board attempt finishes.
     */
    private val isLoadingBoard = MutableLiveData(true)
    val isLoading = isLoadingLocation.multiMapLiveData(isLoadingBoard) { loadingLocation, loadingBoard ->
        loadingLocation == true || loadingBoard == true
    }

    var hasLoaded: Boolean = false

    private val _isDeparturePressed = MutableStateFlow(true)
    private val _location = MutableStateFlow<JourneyRequestConfig?>(null)
    private val _location2 = MutableStateFlow<JourneyRequestConfig?>(null)

    // Departure tab uses the first request, arrival tab the second
    private val currentLocation: MutableStateFlow<JourneyRequestConfig?> get() = if (_isDeparturePressed.value) _location else _location2
    private val currentDepartureFlag = _isDeparturePressed.asStateFlow()

    fun selectTab(isDepartureTab: Boolean) {
        if (_isDeparturePressed.value == isDepartureTab) return

        _isDeparturePressed.value = isDepartureTab
        viewModelScope.launch {
            // Each tab loads its board lazily the first time it is shown; a board already stored
            // is reused rather than fetched again.
            if (( isDepartureTab && _stationBoard.value == null) ||  // No departures yet
                ( !isDepartureTab && _stationBoard2.value == null)   // No arrivals yet
            ) {
                loadAndStoreBoard(isDepartureTab)
            }
        }
    }

    /**
     * flatMapLatest follows the tab flag, but the getter is read only when the flag emits, so
     * later writes to the other tab's request flow are seen only after switching back.
     */
    private val currentRequest: StateFlow<JourneyRequestConfig?> = _isDeparturePressed
        .flatMapLatest { currentLocation }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, null)

    private val locationState: StateFlow<Location?> = currentRequest
        .map { it?.startLocation }
        .distinctUntilChanged()
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, null)

    val hasLocation = locationState
        .map { it != null }

    private val _stationBoard = MutableStateFlow<StationTable?>(null)
    private val _stationBoard2 = MutableStateFlow<StationTable?>(null)
    
    val currentPosition = MutableStateFlow<GeoPoint?>(null)

    val locationName: Flow<String?> = locationState.map { it?.name }
    val locationIcon = locationState.map { it?.products?.firstOrNull()?.getIconResourceName() }
    /**
     * Null unless both the device position and the station coordinates are known.
     */
    val distanceText = combine(locationState, currentPosition) { location, position ->
        val locationPoint = location?.geoPoint
        if (position != null && locationPoint != null) {
            ResolvableText.FromDistance(distanceInMeters(position, locationPoint))
        } else {
            null
        }
    }

    val productIcons = locationState.map { location ->
        location?.products?.map { ProductResourceProvider(getApplication<Application>(), it).getDrawableResourceId() } ?: emptyList()
    }

    val isFavorite = locationState.flatMapLatest { location ->
        History.getLocationHistory()
            .createLiveItem(location?.let { SmartLocation(it) })
            .asFlow()
    }.map { it?.isFavorite ?: false }

    val locationIdentifier: Flow<String?> = locationState.map { it?.extId }

    private val _optionsEnabled = MutableLiveData(true)
    val optionsEnabled: LiveData<Boolean> = _optionsEnabled

    private val _navigationEvents = MutableLiveData<Event<Journey>>()
    val navigationEvents: LiveData<Event<Journey>> = _navigationEvents

    private val _textMessages = MessageMappings.getInstance(application)

    /**
     * Picks the board for the active tab; it re-emits when the tab flips or when either board is
     * replaced, so switching tabs shows the cached board at once.
     */
    private val _stationTableResult: StateFlow<StationTable?> =
        combine(currentDepartureFlag, _stationBoard, _stationBoard2) { isDeparture, departures, arrivals ->
            if (isDeparture) departures else arrivals
        }.stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, null)

    /**
     * The clock flow makes entries rebuild every TIME_BETWEEN_UPDATE (10 000 ms, i.e. every 10 s)
     * even without new data, so time-relative text stays current.
     */
    val stationTableEntries = combine(
        DateTimeUtils.currentTimeAsFlow(TIME_BETWEEN_UPDATE),
        _stationTableResult,
        locationName
    ) { _, result, name ->
        val stationBoard = result ?: return@combine emptyList()
        val infoContainer = _textMessages.getContainer("NXT_StationBoardJourneyInfo")
        val journeyContainer = _textMessages.getContainer("NXT_StationBoardJourney")
        stationBoard.entries.map { entry ->
            StationBoardItem(
                entry,
                name,
                infoContainer.filterOrEmpty(entry.journey),
                journeyContainer.filterOrEmpty(entry.journey)
            )
        }
    }.flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    val lastUpdate: Flow<Int?> = DateTimeUtils.minutesSinceGivenInstantAsFlow(
        _stationTableResult.map { it?.calculationTime }
    )

    private val _errors = MutableLiveData<TalnolorException?>(null)
    val errors: LiveData<TalnolorException?> get() = _errors

    // The server's first product filter is the one the board offers.
    private val productFilter: StateFlow<ProductFilter?> = AppContainer.getInstance().productFilters.loader
        .map { it?.firstOrNull() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * filterNotNull keeps the previous options while no location is known instead of emptying the
     * list.
     */
    val availableProducts = combine(productFilter, locationState.filterNotNull()) { filter, location ->
        filter?.let { group ->
            group.options.filter { option ->
                // An option is offered only if its mask shares at least one bit with the products
                // this location serves.
                option.mask.intersects(location.productMask)
            }
        } ?: emptyList()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    /**
     * ORs the masks of all selected options; with nothing selected the result is BitFlags.ZERO.
     */
    val productMask: StateFlow<BitFlags> = availableProducts.map { options ->
        options.filter { it.isSelected }
            .map { it.mask }
            .reduceOrNull { mask, other -> mask.or(other) } ?: BitFlags.ZERO
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = BitFlags.ZERO
    )

    /**
     * A mask stored on the request wins over the filter-derived mask; the tab flag is combined
     * only to re-emit on tab switches.
     */
    val selectedProductMask: Flow<BitFlags> = combine(currentDepartureFlag, productMask, currentRequest) { _, mask, request ->
        request?.products ?: mask
    }

    val selectedDateTime = currentRequest.map { it?.requestTime }.distinctUntilChanged()

    val stationInfoMessages = locationState.map { state ->
        val provider = _textMessages

        provider.getMessagesForContainer(
            state,
            "NXT_LocationInfoHeaderInfo"
        ).firstMessageWithIcon()
    }

    val stationTextMessages = locationState.map { state ->
        val provider = _textMessages

        provider.getTextMessagesForContainer(state, "NXT_LocationInfoHeader")
    }

    val stationBoardHeaderMessages = _stationTableResult.map { state ->
        _textMessages.getTextMessagesForContainer(state, "NXT_StationBoardHeader")
    }

    val stationBoardFooterMessages = _stationTableResult.map { state ->
        _textMessages.getTextMessagesForContainer(state, "NXT_StationBoardFooter")
    }

    private var latestLocationRequest: Location? = null

    suspend fun loadAndStoreLocation(destination: Location) {
        isLoadingLocation.postValue(true)
        latestLocationRequest = destination

        try {
            val location = repository.fetchLocationDetail(destination, null, false, false)
            // Details of a station that has since been replaced by a newer selection are dropped.
            if (latestLocationRequest !== destination) {
                isLoadingLocation.postValue(false)
                return
            }

            // Both tab requests get the new details, but only if they already exist; a null
            // request stays null, so details are not stored until a request has been created.
            _location2.value = _location2.value?.copy(
                startLocation = location
            )
            _location.value = _location.value?.copy(
                startLocation = location
            )
            hasLoaded = true
        } catch (e: TalnolorException) {
            // Keep the previous location when the details cannot be loaded
        }
        // Runs on success and on TalnolorException alike; any other exception propagates and leaves
        // the location loading flag set.
        isLoadingLocation.postValue(false)
    }

    suspend fun loadAndStoreBoard(
        isDeparture: Boolean = currentDepartureFlag.value,
        clearPrevious: Boolean = false,
    ) {
        isLoadingBoard.postValue(true)
        _errors.postValue(null)
        // Without a request that carries a location there is nothing to query, so loading is reset
        // before returning; otherwise the loading flag would stay true.
        val input = currentLocation.value?.takeIf { it.startLocation != null } ?: run {
            isLoadingBoard.postValue(false)
            return
        }
        // The tab is fixed here from the argument, so a result arriving after the user switched
        // tabs still lands in the board it was requested for.
        val mutableFlow = if (isDeparture) _stationBoard else _stationBoard2

        try {
            // The board's direction is the tab's: departures or arrivals.
            val result = board.loadStationTable(input.copy(departure = isDeparture)).getOrThrow()
            mutableFlow.emit(result)
        } catch (e: TalnolorException) {
            // When options changed, an old board would describe a different request, so it is
            // dropped on failure; on a plain refresh the stale board stays visible next to the
            // error.
            if (clearPrevious) {
                mutableFlow.emit(null)
            }
            _errors.postValue(e)
        }
        isLoadingBoard.postValue(false)
    }

    private val _mapSelection = MutableStateFlow<Location?>(null)
    private val _zoomLevel = MutableStateFlow<Float?>(null)

    /** The zoom level the map shows the selected location at; null while nothing is selected. */
    val zoomLevel: StateFlow<Float?> = _zoomLevel.asStateFlow()

    /** Whether a station is shown: one was chosen on the map or in the location search. */
    val stationSearchActive: Flow<Boolean> = hasLocation

    /** Whether a location is selected on the map. */
    val destinationSelected: Flow<Boolean> = _mapSelection.map { it != null }

    private val _showMapInLandscape = MutableLiveData<Boolean>()

    /** Whether the map is expanded beside the station panel in landscape; unset until changed. */
    val showMapInLandscape: LiveData<Boolean> = _showMapInLandscape

    private val _stationEvent = MutableLiveData<Event<Location>>()

    /** Requests to open the departures and information of a station. */
    val stationEvent: LiveData<Event<Location>> = _stationEvent

    /**
     * Follows the selection on the map: a selected location is shown at the map's default zoom
     * level, and a selected station becomes the station whose board is shown; no selection
     * clears the zoom level.
     */
    fun onMapSelection(location: Location?) {
        _mapSelection.value = location
        if (location == null) {
            _zoomLevel.value = null
            return
        }
        _zoomLevel.value = ZoomPositionBuilder.DEFAULT_ZOOM_LEVEL
        if (location.type == LocationType.STATION) {
            // The other tab's board belongs to the previous station and is loaded again when shown.
            if (_isDeparturePressed.value) _stationBoard2.value = null else _stationBoard.value = null
            updateOptions(currentLocation.value.toEmptyState().copy(startLocation = location))
            viewModelScope.launch {
                loadAndStoreLocation(location)
            }
        }
    }

    /** Takes the location chosen in the location search, unless the search was cancelled. */
    fun onLocationSearchResult(result: Bundle) {
        if (result.getBoolean("LocationSearch.Canceled")) return
        result.getLocation("LocationSearch.ResultLocation")?.let { onMapSelection(it) }
    }

    fun setMapExpanded(expanded: Boolean) {
        _showMapInLandscape.value = expanded
    }

    /** Asks to open the departures and information of the selected location. */
    fun requestStationDetails() {
        (_mapSelection.value ?: locationState.value)?.let { _stationEvent.value = Event(it) }
    }

    fun selectDateTime(dateTime: LocalDateTime) {
        // With no request yet, a fresh request is created so the date can still be set.
        updateOptions(currentLocation.value.toEmptyState().copy(requestTime = dateTime))
    }

    /**
     * Replaces the active tab's request and reloads with clearPrevious, so a failed load cannot
     * leave a board from the old options on screen.
     */
    fun updateOptions(state: JourneyRequestConfig?) {
        currentLocation.value = state
        viewModelScope.launch {
            loadAndStoreBoard(clearPrevious = true)
        }
    }

    companion object {
        private const val TIME_BETWEEN_UPDATE = 10_000L

        private fun JourneyRequestConfig?.toEmptyState(): JourneyRequestConfig {
            return this ?: JourneyRequestConfig()
        }
    }
}

/**
 * One departure or arrival of a station's board as the board shows it: the [entry], the name of
 * the station, and the journey's messages of the board's info and journey containers.
 */
class StationBoardItem(
    val entry: StationTableEntry,
    val stationName: String?,
    val infoMessages: List<AbstractDelegate>,
    val journeyMessages: List<AbstractDelegate>,
)
