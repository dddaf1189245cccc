/*
 * Builds the dashboard screen and connects it to its view models. Compose renders a hero header,
 * then a scrollable list of sections chosen by string keys, then a bottom banner whose measured
 * height pads the list. Map selections and filter chips hand off to the full map, and the
 * nearby-departures widget takes its position from a location flow collected while the view is
 * started. Snackbar messages from the dashboard view model are collected under the same
 * started-state rule. Permission launchers are created as fields, and the station-search listener
 * is created in onCreate, so both exist before any view is built.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.RequestFilter
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.model.Journey
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.data.history.SmartLocation
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.utils.AppUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.Text
import de.talnolor.utils.defaultClock
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.px
import de.talnolor.utils.wrapInCameraPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import haf.MapFilterViewModel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.seconds

/**
 * Whether the dashboard shows its map: only when the map configuration has a valid "homescreen"
 * entry.
 */
val DashboardViewModel.showMap: Boolean
    get() = MapConfigLoader.isConfigValid(getApplication(), "homescreen")

class DashboardScreen : BaseComposeFragment() {

    override val screenType: DestinationInputType? = DestinationInputType.DASHBOARD

    val dashboardViewModel: DashboardViewModel by viewModels()
    // The provider may yield no map view model, so every use below goes through a null check and
    // the map parts are then skipped.
    private val mapViewModelLazy: Lazy<MapViewModel?> = lazy(MapViewModelProvider(this))
    private val mobilityViewModel: MapFilterViewModel by viewModels()
    val nearbyViewModel: DeparturesNearbyViewModel by viewModels()

    private val searchHandler = DashboardStationSearch()

    // Deferred so the dashboard view model is not touched until snackbarEvents is first read in
    // onViewCreated.
    private val eventFlowLazy = lazy { dashboardViewModel.snackbarEvents }

    // Activity-result launchers must be registered before the fragment is created, which is why
    // both launchers are field initializers.
    val permissionLauncher = wrapInCameraPermission(
        this,
        QrCodeScannerContract(),
        CameraPermissionCallback(this)
    )

    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this)
    )

    val snackbarEvents: Flow<Event<Text>> get() = eventFlowLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held weakly so the long-lived search handler does not keep a destroyed fragment in
        // memory.
        searchHandler.hostFragment = WeakReference(this)
        // Results posted under this key reach the listener, which passes them on through the
        // search handler.
        setFragmentResultListener(
            "dashboard_station_search",
            LocationSearchResultListener(searchHandler, this)
        )
    }


    override fun onResume() {
        super.onResume()
        dashboardViewModel.stop()
        // Nearby departures are requested from three minutes before now
        nearbyViewModel.repository.requestTime.value = defaultClock.now().minus(180.seconds)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading the mobility configuration and clearing its filter on every view creation makes
        // the map chips start unfiltered each time.
        mobilityViewModel.loadConfiguration("mobilitymap")
        mobilityViewModel.clearFilter()
        // Each position request event calls observeCurrentPosition again, which launches one more
        // collector tied to the view lifecycle.
        dashboardViewModel.positionRequestEvent.observeEvent(viewLifecycleOwner) { observeCurrentPosition() }
        mapViewModelLazy.value?.let {
            // A station selected on the dashboard's map opens in the full map.
            it.selection.observe(viewLifecycleOwner) { location ->
                if (location?.type == LocationType.STATION) {
                    openStation(SmartLocation(location), 0)
                }
            }
        }
        mapViewModelLazy.value?.let {
            // Posted through the UI-thread helper, so it gives the map preview an accessibility
            // description whatever thread this runs on.
            it.previewContentDescription.postValueOnUiThread(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button)
        }
        mapViewModelLazy.value?.let { attachMap(this, it, mobilityViewModel) }
        mobilityViewModel.openFilterEvent.observeEvent(viewLifecycleOwner) { handleSelection(it) }
        mobilityViewModel.chipConfigEventsLive.observeEvent(viewLifecycleOwner) { handleChip(it) }

        TrmServiceHolder.showBanner(requireActivity(), TrmBannerPosition.HOME_POP, emptyList())
        // Each message of the view model is shown once in a snackbar while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes on restart; consume()
            // yields null for an event already shown, so a restart does not repeat it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                snackbarEvents.collect { event -> event.consume()?.let { snackbar(it) } }
            }
        }
        observeCurrentPosition()
    }


    fun openStation(station: SmartLocation, index: Int) {
        val navigation = ViaRequestNavigator.of(this)
        // The station opens in the dashboard's map, with its flyout.
        searchHandler.openLocation(
            requireActivity(),
            navigation,
            station.location,
            null,
        )
    }


    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val density = LocalDensity.current
        val heroHeight = remember { mutableStateOf(0.dp) }
        val layoutDirection = LocalLayoutDirection.current
        val colors = AppTheme.colors

        // The hero background spans heroHeight, which starts at 0.dp and is updated once the hero
        // box below is measured, causing a recomposition.
        Box(
            modifier = Modifier
                .background(colors.background.primary, RectangleShape)
                .heroBackground(heroHeight.value)
                .padding(bottom = paddingValues.calculateBottomPadding()),
        ) {
            // Filled in by the bottom banner's height callback and used as bottom padding of the
            // scroll column, so the last section is not covered by the banner.
            val bannerHeight = remember { mutableFloatStateOf(0f) }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = bannerHeight.floatValue.px),
            ) {
                // Measures the hero in pixels and converts it to dp with the current density for
                // the background above.
                Box(
                    modifier = Modifier.onSizeChanged { size ->
                        heroHeight.value = with(density) { size.height.toDp() }
                    },
                ) {
                    // Only start and end insets are applied here; the bottom inset is already on
                    // the outer box.
                    HeroContent(
                        dashboardViewModel.title,
                        Modifier.padding(
                            start = paddingValues.calculateStartPadding(layoutDirection),
                            end = paddingValues.calculateEndPadding(layoutDirection),
                        ),
                    ) {
                        // The hero's top slot shows the on-board banner for the dashboard's top.
                        it.BannerInScope(TrmBannerPosition.HOME_TOP)
                        renderSections(it, emptyList())
                    }
                }

                SectionContent(
                    Modifier.padding(
                        start = paddingValues.calculateStartPadding(layoutDirection),
                        end = paddingValues.calculateEndPadding(layoutDirection),
                    ),
                ) { renderSections(it, emptyList()) }
            }
            BannerWithHeight(TrmBannerPosition.HOME_BOTTOM) { bannerHeight.floatValue = it.toFloat() }
        }
    }


    @Composable
    fun renderSections(scope: DashboardSectionScope, sections: List<String>) {
        // Keys render in list order, a repeated key renders twice and an unknown key renders
        // nothing.
        sections.forEach {
            when (it) {
                "SHORTCUTS" -> {
                    ShortcutsList(scope, dashboardViewModel.shortcuts)
                }
                "NEARBY_DEPARTURES" -> {
                    // Both states start with defaults (null status, no departures) until the flows
                    // emit.
                    val emptyState = nearbyViewModel.statusFlow.collectAsState(null)
                    val departures = nearbyViewModel.departuresFlow.collectAsState(emptyList())
                    // Taps in the widget route to the station search, the error handler and the
                    // journey details screen.
                    NearbyList(
                        scope,
                        emptyState.value,
                        departures.value,
                        {},
                        searchHandler::openStationSearch,
                        this::handleNearbyWidgetError,
                        {},
                        {},
                        this::openJourneyDetails,
                    )
                }
                "MAP" -> {
                    // The map section is skipped entirely when no map view model could be
                    // provided.
                    if (mapViewModelLazy.value != null) {
                        val mapItems = mobilityViewModel.chipConfigs.collectAsState(emptyList()).value
                        showMap(scope, mapItems, {})
                    }
                }
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // ACTIONS
    ///////////////////////////////////////////////////////////////////////////

    private fun handleNearbyWidgetError(state: StatusFlowState) {
        // Only NO_CURRENT_POSITION and REQUEST_ERROR act; other states are ignored.
        when (state) {
            StatusFlowState.NO_CURRENT_POSITION -> {
                // Without fine-location permission the user is asked for it; with it granted, the
                // location settings are opened instead.
                if (!AppUtils.hasPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                    locationPermissionLauncher.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                } else {
                    AppUtils.openLocationSettings(requireContext())
                }
            }

            // Bumping the counter changes the repository's retry value, for example from 0 to 1.
            StatusFlowState.REQUEST_ERROR -> nearbyViewModel.repository.retryCount.value++
            else -> {}
        }
    }


    /**
     * A filter chip of the dashboard's map that opens details: the full map opens with the
     * filter's details.
     */
    private fun handleSelection(selection: Pair<RequestFilter, Map<String, Int>>) {
        // The chosen index is looked up by the filter's id, falling back to 0; with a map {"bike"
        // to 2} and filter id "bike" the result pairs the filter with 2, and any other id pairs it
        // with 0.
        openMapNavigation(
            activity = requireActivity(),
            talnolorViewNavigation = ViaRequestNavigator.of(this),
            selectedFilter = selection.first to (selection.second[selection.first.id] ?: 0),
        )
    }

    /** A switch chip of the dashboard's map: the full map opens with the chip's option chosen. */
    private fun handleChip(chip: Pair<RequestFilter, Int>) {
        openMapNavigation(
            activity = requireActivity(),
            talnolorViewNavigation = ViaRequestNavigator.of(this),
            selectedFilter = chip,
        )
    }

    // The journey travels to the details screen inside its argument bundle, filled in by
    // MyTrainArguments.
    private fun openJourneyDetails(journey: Journey) {
        val activity = requireActivity()
        val fragment = JourneyDetailsScreen()
        val args = Bundle()
        MyTrainArguments.putJourney(args, activity, journey)
        fragment.arguments = args

        ViaRequestNavigator.of(this).showScreen(fragment, 7)
    }


    ///////////////////////////////////////////////////////////////////////////
    // LOCATION
    ///////////////////////////////////////////////////////////////////////////

    internal fun observeCurrentPosition() {
        // Positions are read from the platform location flow; each call builds a new flow and
        // collector.
        val positions = currentPositionFlow(requireContext(), 4)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels handling of an older fix when a newer one arrives, so only
                // the latest position is written.
                positions.collectLatest { geo ->
                    val geoPoint = geo.point
                    val accuracy = LocationUtils.getAccuracyInMeters(geo)

                    val viewModel = nearbyViewModel
                    // The same point is written twice: as the raw current position and as a
                    // CURRENT_POS location with its accuracy for the departures repository.
                    viewModel.currentPosition.value = geoPoint
                    viewModel.repository.position.value = Location(
                        type = LocationType.CURRENT_POS,
                        geoPoint = geoPoint,
                        accuracyInMeters = accuracy,
                    )
                }
            }
        }
    }


    // Reports the fixed dashboard type as the screen name.
    override fun getScreenName(): DestinationInputType? = screenType

}
