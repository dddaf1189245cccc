package de.talnolor.map.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import de.talnolor.maps.LocationParams
import de.talnolor.maps.MapLine
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.maps.data.PositionIcon
import de.talnolor.maps.events.CameraEvent
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.pojo.MapMode
import de.talnolor.model.BitFlags
import de.talnolor.model.BoundingBox
import de.talnolor.model.Connection
import de.talnolor.model.GeoPoint
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.model.MapGeometry
import de.talnolor.model.MatchingJourney
import de.talnolor.utils.Dimension
import de.talnolor.utils.ExtendedGestureDetector
import de.talnolor.utils.livedata.Event
import haf.FlyoutRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import talnolor.FlyoutContent
import talnolor.FlyoutState
import talnolor.LocationMarker
import talnolor.LocationSelectionViewModel
import talnolor.MapDataHolder
import talnolor.MapDataKey
import talnolor.MapDataStyling
import talnolor.MapBehaviour
import talnolor.MobilityMapState
import talnolor.ReverseLookup
import talnolor.SelectedItem
import talnolor.toMapData

/**
 * State of one map screen: what the map shows, what is selected on it and the one-shot requests
 * (camera moves, messages) the screen hands on to the map. Screens that share a scope name (see
 * [Factory.create]) share one instance.
 */
class MapViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Receives a location the user picked on the map for a request field; [mode] tells which field.
     */
    interface OnLocationSelectListener {
        fun onLocationSelected(location: Location, mode: Int)
    }

    /** Receives the locations the user picks on the map for a connection request. */
    var requestNavigation: OnLocationSelectListener? = null

    /** Key of the map configuration the screen was opened with. */
    var configurationKey: String? = null
        private set

    /** Bit mask of the buttons a simple location flyout shows. */
    var simpleFlyoutButtonMask: Int = 0
        private set

    /** Whether a location flyout shows the detailed content instead of the simple one. */
    var detailedFlyout: Boolean = false
        private set

    /** Whether the camera starts on the current position. */
    var zoomInitiallyOnCurrentPosition: Boolean = false
        private set

    @JvmField val previewMode = MutableLiveData(false)
    @JvmField val previewContentDescription = MutableLiveData<Int>()
    @JvmField val showMyLocation = MutableLiveData(true)
    @JvmField val interactive = MutableLiveData(true)

    /** False once the map view is gone, so no updates are aimed at it. */
    @JvmField val mapViewActive = MutableLiveData(true)
    @JvmField val mapReady = MutableLiveData(false)
    @JvmField val locationPickerActive = MutableLiveData(false)
    @JvmField val followMode = MutableLiveData(false)
    @JvmField val markerSelected = MutableLiveData(false)
    @JvmField val bottomSheetHidden = MutableLiveData(false)
    @JvmField val inputState = MutableLiveData(false)
    @JvmField val deselectAnalyticWebtag = MutableLiveData(false)
    @JvmField val liveMapVisible = MutableLiveData(false)
    @JvmField val liveMapToggled = MutableLiveData(false)
    @JvmField val stationFilterActive = MutableLiveData(false)
    @JvmField val stationFilterEnabled = MutableLiveData(false)
    /** The products whose stations the map shows, as the departures' product filter last set them; null shows all. */
    @JvmField val productMask = MutableLiveData<BitFlags?>(null)
    @JvmField val isCenterOnJourneyMyRouteRequested = MutableLiveData(false)
    @JvmField val centerOnJourneyMyRouteRequest = MutableLiveData(false)
    @JvmField val zoomFlagLiveData = MutableLiveData(false)
    @JvmField val toggleState = MutableLiveData(false)
    @JvmField val refreshLiveData = MutableLiveData(false)

    /** Whether a request screen's expanding map is in use. */
    @JvmField val enabledLiveData = MutableLiveData(false)

    /** Whether the expanding map is asked to unfold (true) or to fold (false). */
    @JvmField val shownLiveData = MutableLiveData(false)

    /** Whether the expanding map is unfolded, as last reported by the map. */
    @JvmField val shownStateLiveData = MutableLiveData(false)

    /** The lines drawn on the map. */
    @JvmField val mapLinesLiveData = MutableLiveData<List<MapLine>>(emptyList())

    /** The icon of the own position marker, null for the default one. */
    @JvmField val positionIconLiveData = MutableLiveData<PositionIcon?>()

    /** The marker of the map function (e.g. a picked location) that is active, null for none. */
    @JvmField val activeFunction = MutableLiveData<LocationMarker?>()

    /** The floors (map data of one building) the floor chooser offers, and the chosen one. */
    @JvmField val floorSelection = LocationSelectionViewModel()

    /** The map center, as last reported by the map. */
    @JvmField val currentCenter = MutableLiveData<GeoPoint?>()

    /** The current zoom level, as last reported by the map. */
    @JvmField val floatZoomLiveData = MutableLiveData<Float>()

    /** The map's visible area, as last reported by the map. */
    @JvmField val boundingBox = MutableLiveData<BoundingBox?>()

    /** Camera moves of the map, as the map reports them. */
    @JvmField val mapEvent = MutableLiveData<Event<CameraEvent>>()

    /** The gesture detector the screen hands the map's touches to, null for none. */
    @JvmField val gestureDetectionState = MutableLiveData<ExtendedGestureDetector?>()

    /** Refresh requests of a map screen that is shown again; the value tells whether to zoom. */
    @JvmField val eventLiveData = MutableLiveData<Event<Boolean>>()

    /** The bounds the camera is kept within, null for none. */
    @JvmField val mapBounds = MutableLiveData<BoundingBox?>()

    /** The geometries drawn on the map. */
    @JvmField val geometries = MutableLiveData<Set<MapGeometry>>(emptySet())

    /** Padding of the map (left, top, right, bottom, in pixels), e.g. for views laid over it. */
    @JvmField val mapPadding = MutableLiveData<Rect>()

    /** The map mode (map, satellite, ...) the map shows, null for the configuration's default. */
    @JvmField val mapType = MutableLiveData<MapMode?>()

    /** The map configuration of the screen, null until it is loaded. */
    @JvmField val configurationLiveData = MutableLiveData<MapConfiguration?>()

    /** The map configuration of the screen, null until it is loaded; see [configurationLiveData]. */
    var configuration: MapConfiguration?
        get() = configurationLiveData.value
        set(value) = configurationLiveData.updateValue(value)

    /** The locations shown as markers on the map, with their marker parameters. */
    @JvmField val locations = MutableLiveData<List<LocationParams>>(emptyList())

    /** The location the screen focuses on, e.g. the one its flyout shows. */
    @JvmField val focusedLocation = MutableLiveData<Location?>()

    /**
     * The data objects shown on the map (connections, search results, ...), each with the map data
     * made from it under its key.
     */
    @JvmField val mapDataObjectsFlow = MutableStateFlow<Set<MapDataHolder>>(emptySet())

    /** The geometries shown around the own position, as posted for the map screen. */
    @JvmField val positionFlow = MutableStateFlow<List<MapGeometry>>(emptyList())

    /** The geometries of the map's HAITI layers, as posted for the map screen. */
    @JvmField val haitiLayersFlow = MutableStateFlow<List<MapGeometry>>(emptyList())

    /** The live journeys that the live map shows, as its filter last loaded them. */
    @JvmField val liveJourneys = MutableLiveData<List<MatchingJourney>>(emptyList())

    /** The location the location picker points at, once its marker was moved and snapped. */
    @JvmField val pickerLocation = MutableLiveData<Location?>()

    private val _selection = MutableLiveData<Location?>()

    /** The location selected on the map, null when nothing is selected. */
    @JvmField val selection: LiveData<Location?> = _selection

    private val _topMargin = MutableSharedFlow<Int>(replay = 1)

    /** Space the map content keeps free at the top, in pixels, once the screen's layout set it. */
    val topMargin: SharedFlow<Int> = _topMargin

    private val _bottomInset = MutableStateFlow(0)

    /** Space the map keeps free at the bottom besides the flyout, in pixels. */
    val bottomInset: StateFlow<Int> = _bottomInset

    /** One-shot camera moves for the map. */
    @JvmField val zoomTo = MutableLiveData<Event<ZoomPositionBuilder>>()

    /** One-shot requests to scan a QR code with the camera (asking for its permission first). */
    @JvmField val cameraPermissionRequest = MutableLiveData<Event<Unit>>()

    /** One-shot messages (string resource ids) to show to the user. */
    @JvmField val message = MutableLiveData<Event<Int>>()

    /** Geo events (clicks on locations, journeys or the map) the screen passes on. */
    @JvmField val geoEventLiveData = MutableLiveData<Event<GeoEvent>>()

    /** Geo events that ask for a popup (flyout) on the map. */
    @JvmField val popupEvent = MutableLiveData<Event<GeoEvent>>()

    /** Clicks on views over the map, null when the click had no view. */
    @JvmField val viewEventLiveData = MutableLiveData<Event<View?>>()

    /** Clicks on the map content's views that carry no data. */
    @JvmField val clickEvent = MutableLiveData<Event<Unit>>()

    private val _flyoutRequest = MutableLiveData<FlyoutRequest?>()

    /** The flyout the screen shows, null when no flyout is open. */
    @JvmField val flyoutRequest: LiveData<FlyoutRequest?> = _flyoutRequest

    fun showFlyout(
        content: FlyoutContent,
        animate: Boolean = true,
        initialState: FlyoutState = FlyoutState.COLLAPSED,
        zoomLevel: Float? = null
    ) {
        _flyoutRequest.updateValue(FlyoutRequest(content, animate, initialState, zoomLevel))
    }

    fun dismissFlyout() {
        _flyoutRequest.updateValue(null)
    }

    fun setProductMask(mask: BitFlags) {
        productMask.postValue(mask)
    }

    fun setTopMargin(topMargin: Int) {
        _topMargin.tryEmit(topMargin)
    }

    fun setMapPaddingBottom(padding: Dimension) {
        _bottomInset.value = padding.get(getApplication())
    }

    /** The marker parameters of the selected location, if it was picked on the map. */
    var selectedLocationParams: LocationParams? = null
        private set

    /**
     * Selects [location] (null clears the selection and closes the flyout). [centerMap] moves the
     * camera onto it, at [zoomLevel] if given; its flyout opens when the selection changed or
     * [alwaysTriggerFlyout] is set.
     */
    fun select(
        location: Location?,
        centerMap: Boolean = false,
        alwaysTriggerFlyout: Boolean = true,
        locationParams: LocationParams? = null,
        zoomLevel: Float? = null
    ) {
        val changed = _selection.value != location
        selectedLocationParams = locationParams
        _selection.updateValue(location)
        focusedLocation.updateValue(location)
        if (location == null) {
            dismissFlyout()
            return
        }
        val geoPoint = location.geoPoint
        if (centerMap && geoPoint != null) {
            val zoomPosition = ZoomPositionBuilder().setBoundsValue(geoPoint).setIsAnimated(true)
            if (zoomLevel != null) {
                zoomPosition.setZoomValue(zoomLevel)
            }
            zoomTo(zoomPosition)
        }
        if (changed || alwaysTriggerFlyout) {
            // Cluster markers show their locations; stations, detailed and simple locations their
            // own flyout kinds.
            val content = if (locationParams != null && locationParams.type == LocationParamsType.CLUSTER) {
                FlyoutContent.Cluster(locationParams.clusteredLocations)
            } else if (location.type == LocationType.STATION) {
                FlyoutContent.LocationWithState(location, null, null)
            } else if (detailedFlyout) {
                FlyoutContent.MobilityMapLocation(location)
            } else {
                FlyoutContent.SimpleLocation(location, simpleFlyoutButtonMask)
            }
            val initialState = if (location.type == LocationType.STATION) FlyoutState.HALF_EXPANDED else FlyoutState.COLLAPSED
            showFlyout(content, initialState = initialState, zoomLevel = zoomLevel)
        }
    }

    fun clearSelection() = select(null)

    fun setPickerLocation(location: Location) {
        pickerLocation.updateValue(location)
    }

    /**
     * Looks up the location at [geoPoint] (a reverse lookup, on the server where so configured) and
     * hands it to [onSuccess]; [onError] is told when there is none or the lookup failed.
     */
    suspend fun snapLocation(
        geoPoint: GeoPoint,
        context: Context,
        onSuccess: (Location) -> Unit,
        onError: () -> Unit
    ) {
        val location = try {
            ReverseLookup.reverseLookup(context, geoPoint, LocationType.COORDINATE, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (location != null) {
            onSuccess(location)
        } else {
            onError()
        }
    }

    /**
     * The camera position a newly shown map starts with: the focused location, if there is one
     * with a position; null leaves the map's camera alone.
     */
    fun initialZoom(): ZoomPositionBuilder? {
        val geoPoint = focusedLocation.value?.geoPoint ?: return null
        return ZoomPositionBuilder().setBoundsValue(geoPoint)
    }

    /** Moves the camera onto the selected location, if there is one with a position. */
    fun zoomToSelection() {
        val geoPoint = _selection.value?.geoPoint ?: return
        zoomTo(ZoomPositionBuilder().setBoundsValue(geoPoint).setIsAnimated(true))
    }

    /**
     * A click on the bare map drops the current selection, unless the user is picking a location.
     */
    fun onMapClicked(event: MapClickEvent) {
        if (locationPickerActive.value != true) {
            clearSelection()
        }
    }

    /** Asks the screen to show the route of a live map journey again (the train flyout's reset). */
    @JvmField val showMyRouteRequest = MutableLiveData<Event<NearbyJourneyParams>>()

    /** Asks the screen to open the details of a journey. */
    @JvmField val gotoJourneyDetailsRequest = MutableLiveData<Event<Journey>>()

    /**
     * Drops a pending request to centre on a journey, after centering failed.
     */
    fun resetCenterState() {
        isCenterOnJourneyMyRouteRequested.updateValue(false)
        centerOnJourneyMyRouteRequest.updateValue(false)
    }

    fun zoomTo(zoomPosition: ZoomPositionBuilder) {
        zoomTo.postEventValue(zoomPosition)
    }

    /**
     * Moves the camera so that all of [mapData] (its lines and markers) is in view; map data
     * without any position leaves the camera alone.
     */
    fun zoom(mapData: MapData, animated: Boolean = true) {
        val points = mapData.mapShapes.filterIsInstance<MapLine>().flatMap { it.lineAsList } +
            mapData.locations.mapNotNull { it.location.geoPoint }
        if (points.isEmpty()) return
        zoomTo(ZoomPositionBuilder().setBoundsValue(*points.toTypedArray()).setIsAnimated(animated))
    }

    /**
     * Whether the camera stands where the user moved it: the last camera move the map reported was
     * the user's (a later move of the app's own ends this).
     */
    fun hasUserMovedCamera(): Boolean = mapEvent.value?.peek()?.userInteraction == true

    /**
     * Adds the map data of [connection] (see [toMapData]) to [mapDataObjectsFlow], replacing the
     * connection's earlier map data of the same [styling]. The result is the map data, or null when
     * the connection gave none (nothing is added then).
     */
    fun addToMapAsync(
        context: Context,
        connection: Connection,
        styling: MapDataStyling = MapDataStyling()
    ): Deferred<MapData?> = addMapDataAsync(MapDataKey(connection, styling)) { connection.toMapData(context, styling) }

    /**
     * Adds the map data of [journey] (see [talnolor.toMapData]) to [mapDataObjectsFlow], replacing
     * the journey's earlier map data of the same [styling]. The result is the map data, or null when
     * the journey gave none (nothing is added then).
     */
    fun addToMapAsync(
        context: Context,
        journey: Journey,
        styling: MapDataStyling = MapDataStyling()
    ): Deferred<MapData?> = addMapDataAsync(MapDataKey(journey, styling)) { journey.toMapData(context, styling) }

    /** Adds the map data that [build] gives under [key], replacing earlier map data of that key. */
    private fun addMapDataAsync(key: MapDataKey, build: () -> MapData?): Deferred<MapData?> = viewModelScope.async {
        val mapData = build()
        if (mapData != null) {
            mapDataObjectsFlow.update { holders -> holders.filterNot { it.key == key }.toSet() + MapDataHolder(key, mapData) }
        }
        mapData
    }

    /** Removes all map data that [origin] (a connection or a journey) added; null removes nothing. */
    fun removeFromMap(origin: Any?) {
        if (origin == null) return
        mapDataObjectsFlow.update { holders -> holders.filterNot { it.key.origin == origin }.toSet() }
    }

    fun postMessage(messageRes: Int) {
        message.postEventValue(messageRes)
    }

    /** The live map's settings; null until the screen's map configuration is loaded. */
    @JvmField val settingsStateHolder = MutableLiveData<SelectedItem?>()

    /**
     * Sets the live map's settings that the map configuration and the saved settings give; settings
     * the view model already holds (the screen's view was recreated) are kept.
     */
    fun setInitialLiveDataStates(state: SelectedItem) {
        if (settingsStateHolder.value == null) {
            settingsStateHolder.updateValue(state)
        }
    }

    /** The mobility map's state; null until the screen's map configuration is loaded. */
    @JvmField val mobilityMapState = MutableLiveData<MobilityMapState?>()

    /**
     * Sets the mobility map's state that the map configuration and the saved settings give, and
     * shows its map mode; a state the view model already holds (the screen's view was recreated)
     * is kept.
     */
    fun setInitialMobilityFeatureGroupStates(state: MobilityMapState) {
        if (mobilityMapState.value == null) {
            mobilityMapState.updateValue(state)
            mapType.updateValue(state.currentMode)
        }
    }

    /**
     * Carries out the behaviours the screen was opened with, once [load] has read them from the
     * screen's arguments: camera moves, selections and flyouts.
     */
    fun setUpBehaviours(load: suspend () -> List<MapBehaviour>) {
        viewModelScope.launch {
            load().forEach { behaviour ->
                when (behaviour) {
                    is MapBehaviour.Zoom -> zoomTo(behaviour.target)
                    is MapBehaviour.SelectLocation -> select(behaviour.location, centerMap = behaviour.zoomToLocation)
                    is MapBehaviour.SelectStationFlyout -> showFlyout(
                        FlyoutContent.LocationWithState(behaviour.relStart, behaviour.ignoreWaypoints, behaviour.updates),
                        initialState = FlyoutState.HALF_EXPANDED
                    )
                    MapBehaviour.ShowIndividualTransportDetails -> showFlyout(FlyoutContent.IndividualTransportDetails)
                }
            }
        }
    }

    /**
     * Takes over the screen's map arguments; absent keys keep the defaults.
     */
    fun applyArguments(arguments: Bundle?) {
        if (arguments == null) return
        configurationKey = arguments.getString(ARG_CONFIG_NAME, configurationKey)
        simpleFlyoutButtonMask = arguments.getInt(ARG_SIMPLE_FLYOUT_BUTTON_MASK, simpleFlyoutButtonMask)
        detailedFlyout = arguments.getBoolean(ARG_DETAILED_FLYOUT, detailedFlyout)
        zoomInitiallyOnCurrentPosition =
            arguments.getBoolean(ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION, zoomInitiallyOnCurrentPosition)
    }

    /**
     * Looks up the view model of a map screen. A scope name in the arguments puts it in the
     * activity under that name, so other screens with the same scope share it; otherwise it lives
     * with the parent fragment (when the arguments ask for the parent's) or with the screen itself.
     */
    open class Factory {

        fun create(screen: Fragment, arguments: Bundle?): MapViewModel {
            val scopeName = arguments?.getString(ARG_MAP_VIEWMODEL_SCOPE)
            val owner: ViewModelStoreOwner = when {
                scopeName != null -> screen.requireActivity()
                arguments?.getBoolean(ARG_USE_PARENT_VIEWMODEL_SCOPE) == true -> screen.parentFragment ?: screen
                else -> screen
            }
            return get(screen.requireActivity(), owner, scopeName, arguments)
        }

        fun createFromScreen(screen: Fragment): MapViewModel = create(screen, screen.arguments)

        /**
         * The view model the given map screen uses, looked up from outside the screen.
         */
        fun forScreen(activity: FragmentActivity, screen: Fragment): MapViewModel {
            val arguments = screen.arguments
            val scopeName = arguments?.getString(ARG_MAP_VIEWMODEL_SCOPE)
            val owner: ViewModelStoreOwner = when {
                scopeName != null -> activity
                arguments?.getBoolean(ARG_USE_PARENT_VIEWMODEL_SCOPE) == true -> screen.parentFragment ?: screen
                else -> screen
            }
            return get(activity, owner, scopeName, arguments)
        }

        private fun get(
            activity: FragmentActivity,
            owner: ViewModelStoreOwner,
            scopeName: String?,
            arguments: Bundle?
        ): MapViewModel {
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            val key = MapViewModel::class.java.name + ":" + (scopeName ?: "")
            return ViewModelProvider(owner, factory)[key, MapViewModel::class.java].apply {
                applyArguments(arguments)
            }
        }
    }

    companion object : Factory() {
        const val ARG_CONFIG_NAME = "de.talnolor.map.ARG_CONFIG_NAME"
        const val ARG_SIMPLE_FLYOUT_BUTTON_MASK = "de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK"
        const val ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION = "de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION"
        const val ARG_DETAILED_FLYOUT = "de.talnolor.map.ARG_DETAILED_FLYOUT"
        const val ARG_MAP_VIEWMODEL_SCOPE = "de.talnolor.map.ARG_VIEWMODEL_SCOPE"
        const val ARG_USE_PARENT_VIEWMODEL_SCOPE = "de.talnolor.arguments.PARENT_VM"
    }
}
