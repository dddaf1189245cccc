/*
 * Hosts a map screen and connects a map component with a map view model in both directions. Camera
 * moves, clicks, marker drags and geometry taps from the component become view-model updates or
 * flyout requests. The view model's bounds, padding, markers, zoom, messages and flyout height
 * flow back to the map and its overlays. onCreate handles the arguments, back handling and config
 * loading, and onCreateView inflates the layout and subscribes to map events. observeMapViewModel
 * binds everything else to the view lifecycle and reads the lateinit map helpers, so those must be
 * set before it runs. Location taps and snaps end in a selection or a flyout.
 */
package haf

import android.Manifest
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.screen.ComposeFlyout
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.RequestNavigationAdapter
import de.talnolor.map.viewmodel.postEventValue
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.MapComponentViewModel
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.events.GeoEvent
import de.talnolor.maps.events.JourneyGeoEvent
import de.talnolor.maps.events.LocationGeoEvent
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.maps.floorchooser.FloorChooserView
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.maps.view.MapHintContainerView
import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.model.MapGeometry
import de.talnolor.model.Icon
import de.talnolor.tracking.Webbug
import de.talnolor.utils.nearestOrNull
import de.talnolor.utils.StringUtils
import de.talnolor.utils.replaceLayout
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull
import de.talnolor.utils.wrapInCameraPermission

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import talnolor.ConnectionRequestParams
import talnolor.ConnectionViaLocation
import talnolor.EventHost
import talnolor.LifecycleFlowCollector
import talnolor.LiveMapFilterViewModel
import talnolor.MapAccessibilityDelegate
import talnolor.MapConfigLoader
import talnolor.RemoteTileProvider
import talnolor.TileLayerManager
import talnolor.onMapReadyCoroutine
import talnolor.FlyoutContent
import talnolor.FlyoutState
import talnolor.LocationFlyoutProvider
import talnolor.BundleStorage
import talnolor.CachedLocationProvider
import talnolor.CameraEventTextObserver
import talnolor.ContentTemplateFactory
import talnolor.ListPagingSource
import talnolor.LiveJourneyAnimator
import talnolor.LocationGridProvider
import talnolor.LocationLabelProvider
import talnolor.MapCameraController
import talnolor.MapCenterFlyoutListener
import talnolor.MapLocationController
import talnolor.StyledMapDataProvider
import talnolor.DebugFlags
import talnolor.CameraPermissionCallback
import talnolor.QrCodeScannerContract
import talnolor.DashboardNavigator
import talnolor.DataLoader
import talnolor.MapBehaviour
import talnolor.ViaRequestNavigator
import talnolor.ViewNavigation
import talnolor.WindowInsetsPaddingListener

/**
 * Open so subclasses can swap the content view, the plugins, the event dispatch, the flyout setup
 * and the view-model binding.
 */
open class MapFragment : EventHost() {
    /**
     * The four lateinit helpers below are all read by observeMapViewModel, and mapComponent is
     * also read by requestLocationSnap; reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapComponent: MapComponent
    lateinit var styledMapDataProvider: StyledMapDataProvider
    lateinit var followTrainHandler: MapCameraController
    lateinit var animateLiveJourneysTask: LiveJourneyAnimator
    var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Last value applied by setTopMargin.
     */
    var contentTopMargin = 0
    /**
     * Together with snapInProgress, this lets requestLocationSnap drop a throttled request while
     * an earlier throttled snap is still running.
     */
    var pendingLocationJob: Job? = null
    var snapInProgress = false
    /**
     * Kept so onDestroyView can unregister the same instance it added.
     */
    var floorChooserListener: FloorChangeListener? = null
    /**
     * The inflated root, assigned in onCreateView; snackbars, the debug text view and the flyout
     * map listener are all anchored on it.
     */
    lateinit var viewScreen: ViewGroup
    lateinit var notificationView: MapHintContainerView
    /**
     * Optional; when null, the notification offset, the flyout-based map padding and the flyout
     * margin update are skipped.
     */
    var composeFlyout: ComposeFlyout? = null
    var flyoutRequest: FlyoutRequest? = null
    var flyout: Flyout? = null
    var flyoutMapListener: MapCenterFlyoutListener? = null
    lateinit var configuration: MapConfiguration
    var configLoaded = false
    var networkTileProvider: RemoteTileProvider? = null
    var tileLayerManager: TileLayerManager? = null
    var mapAccessibilityDelegate: MapAccessibilityDelegate? = null

    /**
     * Falls back to "default" when the argument is absent; requireArguments throws if the fragment
     * has no arguments at all. The key picks the layout, the screen tracking name and whether the
     * bottom navigation shows.
     */
    private val configKey: String by lazy { requireArguments().getString(ARG_CONFIG_NAME) ?: "default" }
    val mapComponentViewModel: MapComponentViewModel by viewModels()
    /**
     * Looked up once and cached; findViewById yields null when the content view has no floor
     * chooser, so every use goes through a safe call.
     */
    private val floorChooserView: FloorChooserView? by lazy {
        mapContentView.findViewById<FloorChooserView>(R.id.view_map_floor_chooser)
    }
    val mapGeometries = ArrayList<ListPagingSource<*, MapGeometry>>()
    /**
     * Created on first access, at the latest in onCreate, from the fragment and its arguments.
     */
    val mapViewModel: MapViewModel by lazy { MapViewModel.create(this, arguments) }
    private val liveMapFilterViewModel: LiveMapFilterViewModel by lazy { LiveMapFilterViewModel(requireContext()) }
    /**
     * Lazy, so one content view exists per fragment instance, and a recreated view re-inserts that
     * same object.
     */
    open val mapContentView: BasicMapContent by lazy { DefaultMapContent(requireContext()) }

    /**
     * The three providers share nothing except the context; only the template factory gets the
     * navigator.
     */
    open fun createMapPlugins(): List<LocationLabelProvider> {
        val navigation = ViaRequestNavigator.of(this)
        return listOf(
            LocationGridProvider(requireContext()),
            CachedLocationProvider(requireContext()),
            ContentTemplateFactory(requireActivity(), navigation)
        )
    }

    /**
     * Called once the map component reports its map ready: starts feeding tiles, map data and
     * geometries to the map while the view lives.
     */
    fun onMapViewReady() {
        // The owner is captured once so that the launched scope and the lifecycle passed in belong
        // to the same view; the work is cancelled when that view is destroyed.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { onMapReadyCoroutine(owner.lifecycle, this@MapFragment) }
    }

    /**
     * Every observer and collector here uses viewLifecycleOwner, so this must run after
     * onCreateView, and all subscriptions end with the view.
     */
    open fun observeMapViewModel(mapConfiguration: MapConfiguration) {
        val mapViewModel = mapViewModel
        // Puts the component's own map fragment into the container; a repeated call replaces the
        // earlier one.
        childFragmentManager.commit { replace(R.id.frag_map_container, mapComponent.mapFragment, null) }
        // Restores the listener's selection from a flyout request that outlived the view; this
        // only happens if setUpFlyout already stored the listener.
        val flyoutMapListener = this.flyoutMapListener
        if (flyoutMapListener != null) {
            flyoutMapListener.selectedLocation = mapViewModel.flyoutRequest.value?.content
        }

        animateLiveJourneysTask.bind(mapViewModel, viewLifecycleOwner)
        liveMapFilterViewModel.bind(mapViewModel, viewLifecycleOwner)

        // follow the selected train with the camera: the map is in follow mode while the camera
        // animation runs, and each position the controller publishes moves the camera
        followTrainHandler.animationRunning.observe(viewLifecycleOwner, Observer { mapViewModel.followMode.updateValue(it == true) })
        // distinctUntilChanged keeps a repeated identical position from zooming the camera again.
        followTrainHandler.zoomPosition.distinctUntilChanged()
            .observeNonNull(viewLifecycleOwner, Observer { mapViewModel.zoomTo(it) })

        // shows the indoor level layers of the locations on the map
        MapLocationController(
            requireContext(),
            mapViewModel,
            mapViewModel.locations,
            mapComponent,
            viewLifecycleOwner
        )
        mapContentView.bind(
            viewLifecycleOwner,
            childFragmentManager,
            mapViewModel,
            ViaRequestNavigator.of(this)
        )

        // forward the view model state to the map
        val component = mapComponent
        mapViewModel.mapBounds.observe(viewLifecycleOwner, Observer { component.setMaxBoundingBox(it) })
        mapViewModel.mapPadding.observe(viewLifecycleOwner, Observer { component.setPadding(it.left, it.top, it.right, it.bottom) })
        // mapReady turns true only after the component reports the map loaded, not when the
        // observers are registered.
        component.runWhenMapIsLoaded { mapViewModel.mapReady.updateValue(true) }
        // A null initial zoom leaves the camera where the component puts it.
        mapViewModel.initialZoom()?.let { component.zoom(it) }
        mapViewModel.mapType.observe(viewLifecycleOwner, Observer { component.mapMode = it })

        mapViewModel.configurationLiveData.observeNonNull(viewLifecycleOwner, Observer { configuration ->
            configuration ?: return@Observer
            // the map follows the screen's configuration
            this.configuration = configuration
            component.configure(configuration)
        })
        // Each emission's geometries are added to the component one by one.
        mapViewModel.geometries.observe(viewLifecycleOwner, Observer { geometries -> geometries.forEach { component.addMapGeometry(it) } })
        // The markers follow the view model's locations: the ones no longer listed are removed, new
        // ones added. Only markers added here are removed, so other markers on the map stay.
        var shownLocations = emptyList<Location>()
        // Example: with markers [A, B] shown and new params for [B, C], A is removed, C is added
        // and B is left alone. Membership uses equals on Location.
        mapViewModel.locations.observe(viewLifecycleOwner, Observer { locationParams ->
            val locations = locationParams.map { it.location }
            shownLocations.filter { it !in locations }.forEach { component.removeMarker(it) }
            locationParams.filter { it.location !in shownLocations }.forEach { component.addMarker(it) }
            shownLocations = locations
        })
        mapViewModel.zoomTo.observeEvent(viewLifecycleOwner, observer = Observer { component.zoom(it) })
        // one-shot messages of the view model are shown briefly over the map
        mapViewModel.message.observeEvent(viewLifecycleOwner, observer = Observer { messageRes ->
            Snackbar.make(viewScreen, messageRes, Snackbar.LENGTH_SHORT).show()
        })

        val navigation = ViaRequestNavigator.of(this)
        // Navigation requests raised by the view model go through NavigationCallback, which builds
        // a connection request from a location and a type code.
        mapViewModel.requestNavigation = RequestNavigationAdapter(NavigationCallback(navigation))

        // Stored in floorChooserListener so onDestroyView removes this exact listener and it
        // cannot pile up across view recreations.
        floorChooserView?.setup(mapViewModel.floorSelection, viewLifecycleOwner)
        val listener = FloorChangeListener(mapViewModel)
        floorChooserView?.floorChangeListeners?.add(listener)
        floorChooserListener = listener

        if (DebugFlags.isEnabled("debug_map_info")) {
            // After the stub has been inflated once, its id is gone and the inflated text view is
            // found directly; otherwise the stub is inflated now.
            val debugInfoView = (viewScreen.findViewById<View>(R.id.haf_debug_map_event_text)
                ?: viewScreen.findViewById<ViewStub>(R.id.haf_debug_map_info).inflate()) as TextView
            // shows each camera move of the map
            mapViewModel.mapEvent.observeEvent(viewLifecycleOwner, observer = CameraEventTextObserver(debugInfoView, configKey))
        }

        // a QR code scan asks for the camera permission first
        mapViewModel.cameraPermissionRequest.observeEvent(viewLifecycleOwner, observer = Observer {
            cameraPermissionLauncher?.launch(arrayOf(Manifest.permission.CAMERA))
        })

        // Example: a visible flyout height of 300 px shifts the hint container to translationY
        // -300, so it sits above the flyout.
        composeFlyout?.visibleHeight?.let { visibleHeight ->
            viewLifecycleOwner.lifecycleScope.launch {
                visibleHeight.collect { height -> notificationView.translationY = -height.toFloat() }
            }
        }
        // the map keeps clear of the flyout and the bottom inset
        val mapBottomOffset = composeFlyout?.visibleHeight?.let { visibleHeight ->
            combine(visibleHeight, mapViewModel.bottomInset) { height, inset -> height + inset }
        }
        // combine re-emits when either input changes; for example, a height of 300 and an inset of
        // 48 give a bottom padding of 348 px.
        if (mapBottomOffset != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                mapBottomOffset.collect { offset ->
                    mapContentView.setPadding(
                        mapContentView.paddingLeft,
                        mapContentView.paddingTop,
                        mapContentView.paddingRight,
                        offset
                    )
                }
            }
        }
    }

    /**
     * A null location is a no-op. A location whose name and geoPoint match the one already shown
     * does not reopen the flyout, even when its params differ.
     */
    fun showLocationFlyout(
        location: Location?,
        locationParams: LocationParams? = null,
        animate: Boolean = true,
        zoomLevel: Float? = null
    ) {
        if (location == null) {
            return
        }
        // Any other provider type, or no flyout, gives null, so the new flyout is shown.
        val current = flyout?.activeProvider as? LocationFlyoutProvider
        // only show a new flyout if the location is not shown already
        if (current == null || current.location.name != location.name || current.location.geoPoint != location.geoPoint) {
            // Cluster params win over everything; otherwise stations, then the detailed-flyout
            // flag, decide the content type.
            val content = if (locationParams != null && locationParams.type == LocationParamsType.CLUSTER) {
                FlyoutContent.Cluster(locationParams.clusteredLocations)
            } else if (location.type == LocationType.STATION) {
                FlyoutContent.LocationWithState(location, null, null)
            } else if (mapViewModel.detailedFlyout) {
                FlyoutContent.MobilityMapLocation(location)
            } else {
                FlyoutContent.SimpleLocation(location, mapViewModel.simpleFlyoutButtonMask)
            }
            // Stations always open half expanded, even when expandedFlag is true.
            val initialState = if (location.type == LocationType.STATION) {
                FlyoutState.HALF_EXPANDED
            } else if (location.expandedFlag == true) {
                FlyoutState.EXPANDED
            } else {
                FlyoutState.COLLAPSED
            }
            mapViewModel.showFlyout(content, animate, initialState, zoomLevel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraPermissionLauncher = wrapInCameraPermission(
            this,
            QrCodeScannerContract(),
            CameraPermissionCallback(this)
        )

        if (requireArguments().getBoolean(ARG_PREVIEW_MODE)) {
            mapViewModel.previewMode.updateValue(true)

            // containsKey is checked because getInt would return 0 for a missing key; the
            // description is only read in preview mode.
            if (requireArguments().containsKey(ARG_PREVIEW_CONTENT_DESCRIPTION)) {
                mapViewModel.previewContentDescription.updateValue(
                    requireArguments().getInt(ARG_PREVIEW_CONTENT_DESCRIPTION)
                )
            }
        }

        // When the argument is absent, the own location is shown.
        mapViewModel.showMyLocation.updateValue(
            requireArguments().getBoolean(ARG_MY_LOCATION_IN_MAP_CONFIG, true)
        )

        // Back closes an open flyout before it leaves the screen.
        val flyoutBackCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                mapViewModel.dismissFlyout()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, flyoutBackCallback)
        mapViewModel.flyoutRequest.observe(this, Observer { flyoutBackCallback.isEnabled = it != null })

        // The map is built from the configuration named in the arguments.
        lifecycleScope.launch {
            // Runs in the fragment's scope rather than the view's, so the config is loaded once
            // per fragment, not once per view.
            LifecycleFlowCollector(
                this@MapFragment,
                flow { emit(MapConfigLoader.loadConfig(requireContext(), configKey)) }
            ).collect()
        }

        // Collected in each view's scope once that view exists, since the top margin is re-applied
        // to views that are recreated together with the view.
        viewLifecycleOwnerLiveData.observe(this, Observer { owner ->
            owner?.lifecycleScope?.launch {
                mapViewModel.topMargin.collect { setTopMargin(it) }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflate the correct view
        val viewLayout = if ("preview" == configKey)
            // Only the "preview" config key gets the preview layout.
            R.layout.haf_screen_map_preview
        else
            R.layout.haf_screen_map

        val view = inflater.inflate(
            viewLayout,
            container,
            false
        ) as ViewGroup
        // Assigned before anything below reads it.
        viewScreen = view

        val mapHintContainerView =
            viewScreen.findViewById<MapHintContainerView>(R.id.view_map_loading_indicator)
        mapHintContainerView.bind(viewLifecycleOwner, mapViewModel)
        notificationView = mapHintContainerView

        // set up the map content replacing the placeholder stub
        val mapContentView = mapContentView
        val stubMapContent = viewScreen.findViewById<View>(R.id.stub_map_content)
        (stubMapContent as ViewStub).replaceLayout(
            mapContentView,
            getString(R.string.haf_layouttag_map_content)
        )
        // A fixed id so the replaced content can be looked up by id.
        mapContentView.id = R.id.map_content

        val component = mapComponentViewModel

        // set up map events
        component.onCameraChange.observeEvent(viewLifecycleOwner, observer = Observer { event ->
            // the view model keeps what the map last reported
            mapViewModel.currentCenter.updateValue(event.center)
            // the bounds come as north east, then south west
            event.bounds?.let { mapViewModel.boundingBox.updateValue(BoundingBox(it[1], it[0])) }
            // Zoom and bounds are only updated when the event carries them; the center is always
            // updated.
            event.zoom?.let { mapViewModel.floatZoomLiveData.updateValue(it) }
            // The whole event is also re-posted as a one-shot event, which the debug text view
            // observes.
            mapViewModel.mapEvent.postEventValue(event)
        })
        // These four streams all go to onGeoEvent, which dispatches on the event type.
        component.onMapClicked.observeEvent(viewLifecycleOwner, observer = Observer { onGeoEvent(it) })
        component.onMapLongClicked.observeEvent(viewLifecycleOwner, observer = Observer { onGeoEvent(it) })
        component.onLocationClicked.observeEvent(viewLifecycleOwner, observer = Observer { onGeoEvent(it) })
        component.onJourneyClicked.observeEvent(viewLifecycleOwner, observer = Observer { onGeoEvent(it) })
        // a tapped geometry shows its flyout
        component.onMapGeometryClicked.observeEvent(viewLifecycleOwner, observer = Observer { geometry ->
            mapViewModel.showFlyout(FlyoutContent.Geometry(geometry))
        })
        // A dragged marker snaps to the location at its new point at once; events without a point
        // are ignored.
        component.onMarkerDragged.observeEvent(viewLifecycleOwner, observer = Observer { event ->
            event?.geoPoint?.let { requestLocationSnap(it, false) }
        })

        return viewScreen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets are handled by WindowInsetsPaddingListener, built with this fragment.
        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsPaddingListener(this))
    }

    override fun onStart() {
        super.onStart()

        // Tracking runs only between onStart and onStop; onStop ends it.
        mapContentView.startTracking()
    }

    override fun onStop() {
        super.onStop()

        mapContentView.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // Only these three keys are tracked, once on every resume, including a return from the
        // background; other keys track nothing.
        when (configKey) {
            "livemap" -> Webbug.trackScreen(activity, "livemap-main")
            "mobilitymap" -> Webbug.trackScreen(activity, "mobilitymap-main")
            "trafficnews" -> Webbug.trackScreen(activity, "trafficnews-main")
        }
    }

    /**
     * Undoes what observeMapViewModel and the flyout set up for the view that is going away, and
     * marks the map view inactive in the view model.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val listener = floorChooserListener
        if (listener != null) {
            floorChooserView?.floorChangeListeners?.remove(listener)
        }
        composeFlyout?.callbacks?.clear()
        mapViewModel.mapViewActive.value = false
    }

    override fun showsBottomNavigation(): Boolean {
        return MainConfig.instance.isBottomNavigationEnabled(configKey)
    }

    /**
     * The result only reaches the active flyout provider if it implements
     * PermissionResultReceiver; otherwise it is dropped.
     */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        val flyoutView = flyout?.activeProvider
        if (flyoutView is PermissionResultReceiver) {
            flyoutView.onPermissionResult(result)
        }
    }

    /**
     * The when statement has no else branch, so any other GeoEvent subtype is ignored.
     */
    open fun onGeoEvent(geoEvent: GeoEvent) {
        when (geoEvent) {
            is LocationGeoEvent -> {
                // alwaysTriggerFlyout is false, so the view model decides whether tapping a
                // location opens a flyout.
                mapViewModel.select(
                    geoEvent.location,
                    centerMap = true,
                    alwaysTriggerFlyout = false,
                    locationParams = geoEvent.locationParams
                )
            }
            is JourneyGeoEvent -> {
                animateLiveJourneysTask.onJourneyClicked(mapViewModel, geoEvent)
            }
            is MapClickEvent -> {
                mapViewModel.onMapClicked(geoEvent)
            }
        }
    }

    /**
     * Stores the map listener in flyoutMapListener; observeMapViewModel can restore the selection
     * into it only if this ran first.
     */
    open fun setUpFlyout(configuration: MapConfiguration, flyout: Flyout) {
        val flyoutMapListener = MapCenterFlyoutListener(
            viewScreen,
            mapViewModel,
            mapComponent
        )
        flyout.listeners.add(flyoutMapListener)
        this.flyoutMapListener = flyoutMapListener

        // clear the selection when the flyout gets hidden
        flyout.listeners.add(object : Flyout.ListenerAdapter() {
            override fun onFlyoutClosed() {
                // Closing the flyout clears the selection in the view model.
                mapViewModel.clearSelection()
            }
        })
    }

    /**
     * Called by the top-margin collector set up in onCreate, which runs only while a view exists,
     * so notificationView is already assigned.
     */
    fun setTopMargin(topMargin: Int) {
        contentTopMargin = topMargin
        // apply offset margins
        fun View.updateMargins() {
            // The cast throws ClassCastException if a view's layout params are not
            // MarginLayoutParams; assigning the params back makes the view lay out again.
            val lMar = layoutParams as ViewGroup.MarginLayoutParams
            lMar.topMargin = topMargin
            this.layoutParams = lMar
        }

        mapContentView.updateMargins()
        composeFlyout?.updateMargins()
        notificationView.updateMargins()
    }

    /**
     * A throttled request is a touch pick: it first looks for a shown location near the point,
     * otherwise it shows a coordinate flyout. In both throttled and unthrottled cases the view
     * model then snaps the point.
     */
    fun requestLocationSnap(geoPoint: GeoPoint, throttle: Boolean) {
        val runningJob = pendingLocationJob
        // snapInProgress is only set true by throttled jobs, so an unthrottled request always
        // cancels the running job and starts over.
        if (runningJob != null && !runningJob.isCompleted && snapInProgress && throttle) {
            return
        }
        pendingLocationJob?.cancel(null)
        if (throttle) {
            // Example: with a snap distance of 48 px and a touch at (500, 800), the search square
            // runs from (452, 752) to (548, 848) in screen pixels.
            val snapDistance = resources.getDimensionPixelSize(
                R.dimen.haf_request_map_location_snap_distance
            )
            val requestArea = Point()
            mapComponent.toPixels(geoPoint, requestArea)
            val corners = arrayOf(
                Point(requestArea.x - snapDistance, requestArea.y - snapDistance),
                Point(requestArea.x + snapDistance, requestArea.y + snapDistance)
            )
            // fromPixels can yield null, for example off the map; with fewer than two points left,
            // locationsInBoundingBox returns nothing.
            val boundingBox = corners.map { mapComponent.fromPixels(it.x.toFloat(), it.y.toFloat()) }.filterNotNull()
            // snap to an already shown location near the touched point
            val locationsInArea = locationsInBoundingBox(boundingBox, mapComponent)
            val nearest = locationsInArea.nearestOrNull(geoPoint)
            // A nearby shown location ends the call: it is selected and no snap job is started.
            if (nearest != null) {
                mapViewModel.locationPickerActive.updateValue(false)
                mapViewModel.select(
                    nearest,
                    centerMap = true,
                    alwaysTriggerFlyout = false
                )
                return
            }
            val title =
                StringUtils.formatCoordinates(requireContext(), geoPoint)
            // The picker icon marks a point that does not match a shown location; its title is the
            // formatted coordinates.
            val icon = iconFromResource(
                resources,
                R.drawable.haf_ic_target_picker_normal
            )
            showLocationFlyout(
                Location(
                    title,
                    geoPoint = geoPoint,
                    icon = icon
                )
            )
        }
        // Launched in the fragment's scope, so a snap can finish after the view is gone.
        pendingLocationJob = lifecycleScope.launch {
            snapInProgress = throttle
            mapViewModel.snapLocation(
                geoPoint,
                requireContext(),
                onSuccess = { geo ->
                    if (throttle) {
                        mapViewModel.select(geo, centerMap = true)
                    } else {
                        mapViewModel.setPickerLocation(geo)
                    }
                    snapInProgress = false
                },
                onError = {
                    snapInProgress = false
                }
            )
        }
    }

    /**
     * The locations shown on [component] that lie within the box spanned by [corners]; none when
     * fewer than two corners are given. The box is taken from the corners' extremes, so their order
     * doesn't matter.
     */
    private fun locationsInBoundingBox(corners: List<GeoPoint>, component: MapComponent): List<Location> {
        if (corners.size < 2) {
            return emptyList()
        }
        // The smallest and largest E6 latitude and longitude are passed in that order; for corners
        // at latitudes 52.51 and 52.50, the E6 values 52510000 and 52500000 give a minimum of
        // 52500000.
        val box = BoundingBox(
            corners.minOf { it.getLatitudeE6() },
            corners.minOf { it.getLongitudeE6() },
            corners.maxOf { it.getLatitudeE6() },
            corners.maxOf { it.getLongitudeE6() }
        )
        return component.addedLocations.filter { it.geoPoint in box }
    }

    /**
     * The argument keys below are written by createArguments and read back by this fragment and
     * its view model.
     */
    companion object {
        const val ARG_CONFIG_NAME = "de.talnolor.map.ARG_CONFIG_NAME"
        const val ARG_SIMPLE_FLYOUT_BUTTON_MASK =
            "de.talnolor.map.ARG_SIMPLE_FLYOUT_BUTTON_MASK"
        const val ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION =
            "de.talnolor.map.ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION"
        const val ARG_DETAILED_FLYOUT = "de.talnolor.map.ARG_DETAILED_FLYOUT"
        const val ARG_MAP_VIEWMODEL_SCOPE = "de.talnolor.map.ARG_VIEWMODEL_SCOPE"
        const val ARG_USE_PARENT_VIEWMODEL_SCOPE =
            "de.talnolor.arguments.PARENT_VM"
        const val ARG_PREVIEW_MODE = "de.talnolor.arguments.PREVIEW_MODE"
        const val ARG_PREVIEW_CONTENT_DESCRIPTION =
            "de.talnolor.arguments.PREVIEW_CONTENT_DESC"
        const val ARG_MY_LOCATION_IN_MAP_CONFIG = "de.talnolor.arguments.MYLOCATION"
        const val ARG_MAP_BEHAVIOURS = "de.talnolor.arguments.MAP_BEHAVIOURS"

        /**
         * Drops the first four characters of the resource entry name; for example,
         * "haf_ic_target_picker_normal" becomes "ic_target_picker_normal". Entry names shorter
         * than four characters throw StringIndexOutOfBoundsException.
         */
        @JvmStatic
        fun iconFromResource(resources: Resources, iconId: Int) = Icon(
            resources.getResourceEntryName(iconId).substring(4) // remove prefix
        )

        /**
         * The behaviours are only stored when a DataLoader is given; with a null json they are not
         * written to the bundle.
         */
        fun createArguments(
            configurationKey: String,
            simpleFlyoutButtonMask: Int,
            zoomInitiallyOnCurrentPosition: Boolean,
            detailedFlyout: Boolean,
            viewModelScopeName: String?,
            useParentViewModel: Boolean,
            previewMode: Boolean,
            myLocationInMapConfig: Boolean,
            json: DataLoader?,
            behaviours: List<MapBehaviour>,
        ): Bundle {
            return Bundle().apply {
                putString(ARG_CONFIG_NAME, configurationKey)
                putString(ARG_MAP_VIEWMODEL_SCOPE, viewModelScopeName)
                putInt(ARG_SIMPLE_FLYOUT_BUTTON_MASK, simpleFlyoutButtonMask)
                putBoolean(ARG_ZOOM_INITIALLY_ON_CURRENT_POSITION, zoomInitiallyOnCurrentPosition)
                putBoolean(ARG_DETAILED_FLYOUT, detailedFlyout)
                putBoolean(ARG_USE_PARENT_VIEWMODEL_SCOPE, useParentViewModel)
                putBoolean(ARG_PREVIEW_MODE, previewMode)
                putBoolean(ARG_MY_LOCATION_IN_MAP_CONFIG, myLocationInMapConfig)
                if (json != null) {
                    BundleStorage.putSerializedState(this, ARG_MAP_BEHAVIOURS, json, behaviours, ListSerializer(MapBehaviour.serializer()))
                }
            }
        }

        /**
         * The defaults match those the fragment assumes for missing my-location arguments, with no
         * preview and the detailed flyout on.
         */
        fun createArgumentsWithDefaults(
            configurationKey: String,
            simpleFlyoutButtonMask: Int = 0,
            zoomInitiallyOnCurrentPosition: Boolean = true,
            detailedFlyout: Boolean = true,
            viewModelScopeName: String? = null,
            useParentViewModel: Boolean = false,
            previewMode: Boolean = false,
            myLocationInMapConfig: Boolean = true,
            json: DataLoader? = null,
            behaviours: List<MapBehaviour> = emptyList()
        ): Bundle = createArguments(
            configurationKey = configurationKey,
            simpleFlyoutButtonMask = simpleFlyoutButtonMask,
            zoomInitiallyOnCurrentPosition = zoomInitiallyOnCurrentPosition,
            detailedFlyout = detailedFlyout,
            viewModelScopeName = viewModelScopeName,
            useParentViewModel = useParentViewModel,
            previewMode = previewMode,
            myLocationInMapConfig = myLocationInMapConfig,
            json = json,
            behaviours = behaviours
        )
    }

    /**
     * Turns a view-model type code into a connection request and shows its results.
     */
    class NavigationCallback(val talnolorViewNavigation: ViewNavigation) : RequestNavigator {
        override fun navigate(location: Location?, type: Int) {
            // Integer division groups the 300s: 305 / 100 * 100 = 300. So 100 gives type 200, any
            // code from 300 to 399 gives type 300, and everything else gives type 100.
            val requestType = if (type == 100) 200 else if (type / 100 * 100 == 300) 300 else 100
            // Only 3xx codes add the location as a via stop; a null location adds none.
            val viaStop = if (type / 100 * 100 == 300 && location != null) ConnectionViaLocation(location, 0) else null
            // Code 100 makes the location the start and code 200 the destination; for example, 200
            // gives start null and destination location, and 305 sets neither.
            val from = if (type == 100) location else null
            val to = if (type == 200) location else null
            val viaStops = listOfNotNull(viaStop)
            val request = ConnectionRequestParams(start = from, destination = to, dateTime = null, isDeparture = true, viaLocations = viaStops)
            // The second argument is true only for code 100, the one mapped to request type 200.
            DashboardNavigator(talnolorViewNavigation).showRequestResults(request, requestType == 200)
        }
    }
}
