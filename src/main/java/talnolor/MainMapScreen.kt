/*
 * Hosts the map in a child fragment container and connects three view models: the filter view
 * model for filter chips and search text, a map view model for map selection, and a station view
 * model for zoom, position and station search. onCreate registers result listeners and applies any
 * filter preselected through the arguments. onViewCreated loads the named configuration, forwards
 * map selection and device position to the station view model, and wires back callbacks whose
 * enabled state follows flows. The Compose overrides build the map layout, the bottom bar slot and
 * the top bar from the same view-model state.
 */
package talnolor

import kotlin.Unit

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.RequestFilter
import de.talnolor.model.RequestFilterUi
import de.talnolor.positioning.currentPositionFlow
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.isLandscape
import haf.MapFilterViewModel
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class MainMapScreen : BaseComposeFragment() {

    /**
     * Reads the fragment arguments, or creates an empty Bundle and installs it as the arguments,
     * so later reads and removals in this class all act on one bundle.
     */
    private val lazyArguments = lazy { getArguments() ?: Bundle().also { arguments = it } }
    private val filterViewModel: MapFilterViewModel by viewModels()

    override val screenType: DestinationInputType
        get() = DestinationInputType.MAP

    /**
     * Built directly with the application rather than through viewModels(), so each fragment
     * instance owns its own one. It is lazy because requireActivity() throws before the fragment
     * is attached.
     */
    private val mapViewModel by lazy {
        MapViewModel(requireActivity().application)
    }
    private val stationViewModel: StationViewModel by viewModels()

    /**
     * Starts disabled; the hasSpecialFilter observer in onViewCreated enables it. While it is
     * enabled, back clears the filter instead of leaving the screen.
     */
    private val mapBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            filterViewModel.clearFilter()
        }
    }

    /**
     * Enabled while the station view model has a zoom level. Back then posts a cancelled result to
     * the parent under "dashboard_station_search" and drops the map selection.
     */
    private val stationSearchBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val result = bundleOf("result_cancelled" to true)
            parentFragmentManager.setFragmentResult(
                "dashboard_station_search",
                result
            )
            mapViewModel.clearSelection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound in onCreate, before the listeners below, which route their results into the same
        // station view model.
        bindStationViewModel(this, stationViewModel)

        // register listener to receive selected filters from MapFilterScreen
        MapFilterScreen.setResultListener(this) { filter, option ->
            filterViewModel.selectFilter(filter, option, true, true)
        }

        // Results posted under locationSearchKey, for example by the location search opened from
        // locationSearchEvent, go to the station view model.
        setFragmentResultListener(locationSearchKey) { _, result ->
            stationViewModel.onLocationSearchResult(result)
        }

        // A filter can be preselected through the arguments as a JsonParcel. With no parcel,
        // nothing is selected.
        arguments?.let { args ->
            // the preselected filter is handed over as a JSON parcel
            val parcel = BundleCompat.getParcelable(args, ARG_SELECTED_REQUESTFILTER, JsonParcel::class.java)
            // The payload is either an object, cast straight to RequestFilter, or a JSON string
            // decoded with the RequestFilter serializer. A FromBundle payload without JSON yields
            // null.
            val selectedFilter: RequestFilter? = when (val content = parcel?.content) {
                null -> null
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as RequestFilter
                is JsonParcel.Payload.FromBundle -> content.json?.let {
                    Json.decodeFromString(RequestFilter.serializer(), it)
                }
            }
            selectedFilter?.let { ruleFilter ->
                val pi = arguments?.getInt(ARG_SELECTED_REQUESTFILTER_OPTION) ?: 0
                // A Switch filter selects its option at once and keeps the argument, so a
                // recreated screen selects it again. An Expandable filter opens its details and
                // then removes the argument, so they open only once. Other UI types are only
                // logged.
                when (ruleFilter.ui) {
                    is RequestFilterUi.Switch -> {
                        filterViewModel.selectFilter(ruleFilter, pi, true, true)
                    }

                    is RequestFilterUi.Expandable -> {
                        filterViewModel.showFilterDetails(ruleFilter, emptyMap())
                        arguments?.remove(ARG_SELECTED_REQUESTFILTER)
                    }

                    else -> {
                        Log.e("MainMapScreen", "Unsupported RequestFilterUi type: ${ruleFilter.ui}")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The configuration name stands in the map's own arguments.
        lazyArguments.value.getBundle(ARG_MAP_BUNDLE)?.getString(ARG_CONFIG_NAME)?.let { configName ->
            filterViewModel.loadConfiguration(configName)
        }
        bindMapFilters(this, mapViewModel, filterViewModel)
        // Each map selection goes to the station view model, which can raise stationEvent for the
        // details observer below.
        mapViewModel.selection.observe(viewLifecycleOwner) { selection ->
            stationViewModel.onMapSelection(selection)
        }

        val zoomLevelOwner = viewLifecycleOwner
        // repeatOnLifecycle stops collecting below STARTED and restarts it on return. The back
        // callback therefore tracks zoomLevel only while the view is visible.
        zoomLevelOwner.lifecycleScope.launch {
            zoomLevelOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stationViewModel.zoomLevel.collectLatest { zoomLevel ->
                    stationSearchBackCallback.isEnabled = zoomLevel != null
                }
            }
        }

        // The dispatcher tries the most recently added enabled callback first. When both are
        // enabled, back ends the station search before it clears the filter.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, mapBackCallback)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, stationSearchBackCallback)

        // hasSpecialFilter is a flow, turned into LiveData here so it follows the view lifecycle.
        filterViewModel.hasSpecialFilter.asLiveData().observe(viewLifecycleOwner) { active ->
            mapBackCallback.isEnabled = active
        }
        filterViewModel.openFilterEvent.observeEvent(viewLifecycleOwner) {
            showMapFilterScreen(this, it)
        }
        filterViewModel.locationSearchEvent.observeEvent(viewLifecycleOwner) {
            showLocationSearch(this, it)
        }
        filterViewModel.messageEvent.observeEvent(viewLifecycleOwner) {
            showFilterMessage(this, it)
        }

        // keep the station view model informed about the current position while the view is started
        val context = requireContext()
        // Position updates are collected only while the view is started. collectLatest cancels
        // handling of an older fix when a newer one arrives.
        val positions = currentPositionFlow(context, 4)
        val positionOwner = viewLifecycleOwner
        positionOwner.lifecycleScope.launch {
            positionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                positions.collectLatest { positioning ->
                    stationViewModel.currentPosition.value = positioning.point
                }
            }
        }

        stationViewModel.stationEvent.observeEvent(viewLifecycleOwner) {
            showStationDetails(this, it)
        }
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Animating the top padding makes the map slide instead of jump when the top bar changes
        // height, for example when the chip row appears.
        val topPadding by animateDpAsState(paddingValues.calculateTopPadding())

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding, bottom = paddingValues.calculateBottomPadding())
        ) {
            MapScreen(arguments = lazyArguments.value)
        }
        // slideInHorizontally { -it } starts one full width to the left, so the landscape panel
        // slides in from the left edge and leaves the same way.
        AnimatedVisibility(
            visible = isLandscapeSearchVisible(),
            enter = fadeIn() + slideInHorizontally { -it },
            exit = fadeOut() + slideOutHorizontally { -it },
        ) {
            StationSearch(paddingValues, stationViewModel, filterViewModel, topPadding)
        }
    }

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig? {
        // The bottom bar gets map control buttons only while a station search is active; otherwise
        // contentSlot is null and the default config's other fields stay.
        val hasActiveStationSearch = stationViewModel.stationSearchActive.collectAsState(false)
        val hasDestinationSelection = stationViewModel.destinationSelected.collectAsState(false)
        val zoomLevelState = stationViewModel.zoomLevel.collectAsState()
        val context = LocalContext.current
        return defaultConfig.copy(
            contentSlot = if (hasActiveStationSearch.value) {
                {
                    MapControlButtons(
                        zoomLevelState.value,
                        context,
                        stationViewModel,
                        hasDestinationSelection.value
                    )
                }
            } else {
                null
            },
        )
    }

    @Composable
    override fun getTopBar(): SearchBarConfig? {
        // Landscape with a zoom level and the map shown: a compact bar whose button expands the
        // map, while its last lambda collapses it.
        if (isLandscapeSearchVisible()) {
            val expandDescription =
                stringResource(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button_expand)
            val mapIcon = painterResource(R.drawable.nxt_map)
            val expandButton = SearchBarButton(
                2,
                { stationViewModel.setMapExpanded(true) },
                mapIcon,
                expandDescription
            )
            return LandscapeSearchBar(
                false,
                expandButton,
                stationViewModel,
                { stationViewModel.setMapExpanded(false) }
            ).toSearchBarConfig()
        } else {
            // In this branch the full search field is shown, with the filter chips and search text
            // drawn from the filter view model.
            val rulesFilters by filterViewModel.chipConfigs.collectAsState(emptyList())
            val locationTitle by filterViewModel.searchFieldText.collectAsState("")
            val stationSearch by stationViewModel.stationSearchActive.collectAsState(false)
            val zoomLevelState = stationViewModel.zoomLevel.collectAsState()
            val label = stringResource(R.string.nxt_pois_search_field_label_search)
            val leadingIcon = painterResource(R.drawable.nxt_chevron_left)
            val backDescription = stringResource(R.string.nxt_a11y_button_back)
            val clearIcon = painterResource(R.drawable.nxt_cross_circle)
            // The clear icon appears only once there is search text; with an empty title the field
            // shows the label and no clear button.
            val trailingIcon = if (locationTitle.isNotEmpty()) clearIcon else null
            // The chip row appears only outside a station search and when there are chips.
            // isExpanded below follows it, so an empty chip list collapses the bar.
            val bottomContent: (@Composable () -> Unit)? = when {
                stationSearch -> null
                rulesFilters.isEmpty() -> null
                else -> {
                    {
                        FilterChipRow(
                            items = rulesFilters,
                            horizontalPadding = 16.dp,
                            onReset = ::resetOptionsAndSelection
                        )
                    }
                }
            }
            // The back arrow goes through the dispatcher, so the enabled callbacks above handle it
            // first and the screen is left only when neither is enabled.
            val clearInputDescription = stringResource(R.string.nxt_a11y_button_clear_input)
            val mapIcon = painterResource(R.drawable.nxt_map)
            // In landscape with a zoom level this branch is reached only when showMapInLandscape
            // is false, so the map icon offers to expand the map again.
            val actionIcon = if (isLandscape() && zoomLevelState.value != null) mapIcon else null
            // The field shows the label until a location or filter names the search.
            val searchBarConfig = SearchBarConfig(
                variant = SearchVariant.SEARCH,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                actionIcon = actionIcon,
                leadingIconDescription = backDescription,
                trailingIconDescription = clearInputDescription,
                onLeadingIconClick = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
                onTrailingIconClick = ::resetOptionsAndSelection,
                onActionIconClick = {
                    stationViewModel.setMapExpanded(true)
                },
                expandedContent = bottomContent,
                isExpanded = bottomContent != null,
                text = locationTitle.ifEmpty { label },
                onSearchAction = {
                    filterViewModel.requestLocationSearch(locationTitle)
                }
            )
            return searchBarConfig
        }
    }

    /**
     * Shared by the chip row reset and the clear icon: it clears the filter first, then the map
     * selection.
     */
    private fun resetOptionsAndSelection() {
        filterViewModel.clearFilter()
        mapViewModel.clearSelection()
    }

    /**
     * The map itself: the map screen in a container of this screen, with the map arguments the
     * screen was opened with. It is added once; a recreated screen finds it restored.
     */
    @Composable
    private fun MapScreen(arguments: Bundle) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                FragmentContainerView(context).apply {
                    id = R.id.main_map_screen_container
                    // The factory can run again when the view is recreated; the lookup by
                    // container id avoids a second map fragment.
                    if (childFragmentManager.findFragmentById(id) == null) {
                        val map = haf.MapFragment().apply {
                            // The map fragment receives only the nested map bundle; without one
                            // its arguments are null.
                            this.arguments = arguments.getBundle(ARG_MAP_BUNDLE)
                        }
                        // commit() schedules the transaction, so the map fragment is attached
                        // after the factory returns.
                        childFragmentManager.beginTransaction().replace(id, map).commit()
                    }
                }
            }
        )
    }

    @Composable
    fun isLandscapeSearchVisible(): Boolean {
        val zoomLevelState = stationViewModel.zoomLevel.collectAsState()
        val isShowMapInLandscape = stationViewModel.showMapInLandscape.observeAsState(true).value
        return zoomLevelState.value != null && isShowMapInLandscape && isLandscape()
    }

    companion object {
        /**
         * Key read from the nested ARG_MAP_BUNDLE, not from the fragment's own arguments.
         */
        const val ARG_CONFIG_NAME = "de.talnolor.map.ARG_CONFIG_NAME"
        const val ARG_MAP_BUNDLE = "de.talnolor.map.screen.MainMapScreen.MAP_BUNDLE"
        const val ARG_SELECTED_REQUESTFILTER = "de.talnolor.map.screen.MainMapScreen.SELECTED_REQUESTFILTER"
        const val ARG_SELECTED_REQUESTFILTER_OPTION = "de.talnolor.map.screen.MainMapScreen.SELECTED_REQUESTFILTER_OPTION"
        /**
         * Request key shared with the location search that posts the result and with the listener
         * in onCreate.
         */
        const val locationSearchKey = "MainMapScreen.locationSearch"
    }
}
