/*
 * Shows a live navigation on the map for one connection, identified by a reconstruction context
 * and a checksum read from the fragment arguments at attach time. The connection is loaded and
 * drawn in the background, and the navigation service's header and content fill the flyout. Once
 * the map view model is observed, two coroutines tied to the view lifecycle follow the service
 * while the view is at least started. Bounds re-zoom the camera, and positions move a marker that
 * is created on the first point. Creating that marker registers a bearing listener, which
 * onDestroy deregisters.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.BearingProvider
import haf.MapFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LiveNavigationMapScreen : MapFragment() {

    private val mapContent: BasicMapContent by lazy(LiveNavigationMapProvider(this))

    /**
     * The same instance is registered when the marker is created and deregistered in onDestroy, so
     * deregistration matches it.
     */
    private val bearingListener = MarkerRotationListener(this)

    private lateinit var connectionReconstructionContext: String
    private lateinit var connectionChecksum: String

    internal lateinit var currentPositionMarker: MapMarker

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing argument fails the attach, so setUpFlyout and observeMapViewModel can read
        // both lateinit fields without an uninitialized-property error.
        connectionReconstructionContext = requireArguments().getString(
            "de.talnolor.navigation.map.CONNECTION_RECONSTRUCTION_CONTEXT"
        ) ?: throw IllegalStateException("LiveNavigationMapScreen requires a connection reconstruction context.")

        connectionChecksum = requireArguments().getString(
            "de.talnolor.navigation.map.CONNECTION_CHECKSUM"
        ) ?: throw IllegalStateException("LiveNavigationMapScreen requires a connection checksum.")

        // The load runs in the fragment's lifecycleScope, so onAttach returns at once and the load
        // is cancelled if the fragment is destroyed first.
        lifecycleScope.launch { LoadConnectionTask(context, this@LiveNavigationMapScreen) }
    }

    override fun onDestroy() {
        // This runs before super.onDestroy, while the fragment is still attached and
        // requireContext still succeeds.
        BearingProvider.getInstance(requireContext()).deregisterListener(bearingListener)
        super.onDestroy()
    }

    override val mapContentView: BasicMapContent
        get() = mapContent

    override fun setUpFlyout(mapConfiguration: MapConfiguration, flyout: Flyout) {
        mapViewModel.showFlyout(
            FlyoutContent.LiveNavigation(
                LiveNavigationArgs(connectionReconstructionContext, connectionChecksum)
            )
        )

        super.setUpFlyout(mapConfiguration, flyout)
    }

    override fun observeMapViewModel(mapConfiguration: MapConfiguration) {
        super.observeMapViewModel(mapConfiguration)

        val navigationService = NavigationService.Instance.getInstance()

        // Without a running service only the base observation is set up: no flyout, no bound
        // zooming and no position marker.
        if (navigationService == null) return

        composeFlyout?.apply {
            callbacks.add(DispatchListener(this@LiveNavigationMapScreen, navigationService))
            // The flyout that setUpFlyout asked for: the navigation's header for this connection
            // (showing it starts the navigation) and its content.
            showFlyout(mutableStateOf(true), collapsedHeight = MutableLiveData(0)) {
                Box {
                    navigationService.FlyoutHeader(connectionReconstructionContext, connectionChecksum, this, Modifier) {
                        // Closing from the header acts as a back press on the activity.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
                Box { navigationService.FlyoutContent(this, Modifier) }
            }
        }

        val bounds = navigationService.bounds
        // The owner is captured once so the launching scope and repeatOnLifecycle refer to the
        // same view lifecycle. Collection pauses below STARTED and ends with the view.
        val boundsLifecycleOwner = viewLifecycleOwner
        boundsLifecycleOwner.lifecycleScope.launch {
            ZoomToBoundsTask(boundsLifecycleOwner, bounds, this@LiveNavigationMapScreen)
        }

        val userPosition = navigationService.userPosition
        val positionLifecycleOwner = viewLifecycleOwner
        positionLifecycleOwner.lifecycleScope.launch {
            UpdatePositionMarkerTask(positionLifecycleOwner, userPosition, this@LiveNavigationMapScreen)
        }
    }

    // Zooms once to the bounds the navigation service currently holds
    internal suspend fun zoomToNavigationBounds(scope: CoroutineScope, navigationService: NavigationService) {
        // stateIn(scope) suspends until the first box arrives and keeps the shared flow active in
        // scope; only that value is used.
        val boundingBox = navigationService.bounds.stateIn(scope).value
        mapViewModel.zoomTo(
            ZoomPositionBuilder().setBoundsValue(
                boundingBox.lowerLeft, boundingBox.upperRight
            )
        )
    }

    private suspend fun LoadConnectionTask(
        context: Context,
        screen: LiveNavigationMapScreen,
    ) {
        val repository = HciConnectionDataSource(context)
        // A failed or empty load ends the task quietly, and nothing is drawn or zoomed.
        val connection = repository.loadById(screen.connectionReconstructionContext).getOrNull()
            ?: return

        val mapData = screen.mapViewModel.addToMapAsync(
            context, connection
        ).await()

        // addToMapAsync can yield null, and then the camera is left as it is.
        if (mapData != null) {
            screen.mapViewModel.zoom(mapData)
        }
    }

    private suspend fun ZoomToBoundsTask(
        lifecycleOwner: LifecycleOwner,
        bounds: Flow<BoundingBox>,
        screen: LiveNavigationMapScreen
    ) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest drops work for a box once a newer one arrives. Boxes are skipped while
            // hasUserMovedCamera reports true, so manual panning is not overridden.
            bounds.collectLatest { boundingBox ->
                if (!screen.mapViewModel.hasUserMovedCamera()) {
                    screen.mapViewModel.zoomTo(
                        ZoomPositionBuilder().setBoundsValue(
                            boundingBox.lowerLeft, boundingBox.upperRight
                        )
                    )
                }
            }
        }
    }

    private suspend fun UpdatePositionMarkerTask(
        lifecycleOwner: LifecycleOwner,
        userPosition: Flow<GeoPoint>,
        screen: LiveNavigationMapScreen
    ) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            userPosition.collectLatest { point ->
                val markerInitialized = screen::currentPositionMarker.isInitialized
                // For example, on the first point no marker exists, so one is created. On later
                // points the marker is still in the map data, so only its position changes. If it
                // has left the map data, it is replaced.
                if (!markerInitialized || !screen.currentPositionMarker.isInMapData) {
                    // Remove the stale marker before a new one is added
                    if (markerInitialized) {
                        screen.currentPositionMarker.locationParams?.location?.let { location ->
                            screen.mapComponent.removeMarker(location)
                        }
                    }

                    // The maximum zIndex keeps the marker above other markers, and it ignores
                    // clicks.
                    screen.currentPositionMarker = screen.mapComponent.addMarker(
                        LocationParams(
                            Location(
                                "LiveNavigationUserLocation",
                                LocationType.DUMMY,
                                point
                            ),
                            R.drawable.haf_loc_current_pos,
                            LocationParamsType.NORMAL,
                            zIndex = Float.MAX_VALUE,
                            clickable = false
                        )
                    )

                    // Registration repeats each time the marker is recreated, always with the same
                    // listener instance.
                    BearingProvider.getInstance(screen.requireContext()).registerListener(screen.bearingListener, null, -1L)
                }

                // This runs for every point, including the one that just created the marker.
                screen.currentPositionMarker.position = point
            }
        }
    }
}
