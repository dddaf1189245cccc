/*
 * Runs the departure-board request screen. It builds its view from a layout chosen by config and
 * screen height, wires the buttons to small listener classes, and binds controls to LiveData in
 * RequestViewData. It also sets up the history tabs and, when configured, an expanding map.
 * Request state lives in the shared TripOptionStore object: searches read it as
 * JourneyRequestConfig and run a JourneyRequestTask on a new thread, and RequestCallback either
 * opens the result screen or shows a toast. onAttach must run before onCreateView because it
 * creates viewState, and onCreate creates the viewModel, presenter and historyTabs that
 * onCreateView reads.
 */
package talnolor

import kotlin.Unit
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.MapViewModel
import haf.MapFragment as MapScreenFragment
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.model.LocationType
import de.talnolor.model.ProductFilter
import de.talnolor.model.Location
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.invalidateVectorCache
import de.talnolor.utils.TrackingUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.bindContentDescription
import de.talnolor.utils.livedata.bindFocussed
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.putLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

class StationTableRequestFragment : BaseScreenFragment() {

    /**
     * This is the TripOptionStore object itself, so state written here (as in
     * RequestCallback.onSuccess) is the same state every other user of TripOptionStore reads.
     */
    val locationProvider: TripOptionStore = TripOptionStore

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: RequestPresenter
    var mapHolder: MapHolder? = null

    /**
     * Key of the tab last passed to showTab. onStop resets it to null, so the next onResume shows
     * and tracks the selected tab again.
     */
    var currentTab: String? = null

    /**
     * Created in onCreate, not onCreateView, so its tab list outlives a destroyed view and is
     * reused when the view is built again.
     */
    lateinit var historyTabs: StationTableFilterController
    lateinit var viewModel: StationTableViewModel
    /**
     * Created in onAttach from locationProvider.stateFlow, before onCreateView reads compactStyle
     * from it.
     */
    lateinit var viewState: RequestViewData

    lateinit var permissionChecker: LocationPermissionChecker
    lateinit var requestContainer: ViewGroup

    var optionsButton: Button? = null
    var directionButton: Button? = null
    var dateTimeButton: DateTimeButton? = null

    var currentPositionButton: ImageButton? = null
    var optionDescription: OptionDescriptionView? = null
    var positionResolver: CurrentPositionResolver? = null
    var nearbyButton: ImageButton? = null
    var searchButton: OnlineOfflineSearchButton? = null
    var nowButton: TextView? = null
    var stationInput: TextView? = null
    /**
     * Read once when the fragment object is constructed. It picks the root layout in onCreateView
     * and gates whether setupMap attaches the map.
     */
    val expandingMap = TalnolorAppConfig.instance.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)
    var mapController: MapController? = null // Hält MapViewModel

    fun getScreenType(): ScreenTypeDescriptor {
        return ScreenTypeDescriptor(ScreenTypeId.DEPARTURE_REQUEST)
    }

    /**
     * Permission results are handed only to positionResolver; while it is null they are dropped.
     */
    override fun onPermissionsResult(data: Map<String, Boolean>) {
        positionResolver?.onPermissionStateChange(data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must come before the view is built, since onCreateView reads viewState for the compact
        // style and all bindings.
        viewState = RequestViewData(locationProvider.stateFlow)

        // All three result keys go to the same LocationSearchResultHandler type, so each result must be told
        // apart inside it by key. The listeners are tied to this fragment's lifecycle and end with
        // it.
        parentFragmentManager.setFragmentResultListener(
            "stationBoardLocation",
            this,
            LocationSearchResultHandler(this)
        )
        parentFragmentManager.setFragmentResultListener(
            "stationBoardDirection",
            this,
            LocationSearchResultHandler(this)
        )
        parentFragmentManager.setFragmentResultListener(
            "StationTableLocationProxyNearbyLocation",
            this,
            LocationSearchResultHandler(this)
        )

        // requireContext cannot fail here because super.onAttach has already attached the
        // fragment.
        permissionChecker = LocationPermissionChecker(requireContext())
        keepAlive = true

        // The callback is created disabled (OnBackPressedCallback(false)). Back presses reach it only after
        // something enables it.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressCallback
        )

        // The clear-input menu action is added only when this key is true, and the key defaults to
        // true.
        if (TalnolorAppConfig.instance.getBoolean("STATIONTABLE_REQUEST_RESET_INPUT", true)) {
            addMenuAction(R.string.haf_action_clear_input, 0, 5, ClearInputAction(this))
                .setShowAsActionIfRoom(false)
        }

        setScreenTitle(R.string.haf_nav_title_timetable)

        // Without dynamic config (no configuration fetcher built) an empty list is observed, so
        // FilterObserver still gets a value and always runs at least once.
        (
            if (ConfigurationFetcher.instance != null) AppContainer.getInstance().productFilters.loader else MutableStateFlow<List<ProductFilter>?>(emptyList())
        ).asLiveData().observe(this, FilterObserver(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the provider to this fragment gives one StationTableViewModel per fragment, kept
        // across configuration changes.
        val provider = ViewModelProvider(this)
        provider.get(StationTableViewModel::class).also {
            this.viewModel = it
        }

        // locationProvider::state is a property reference, so the presenter reads the current
        // state each time it calls it, not a snapshot taken here.
        presenter = RequestPresenter(
            this,
            ViaRequestNavigator.of(this),
            locationProvider::state,
            PresenterCallback(this)
        )

        //init history controller since its handled by this fragment
        historyTabs = StationTableFilterController(this, StationFilterCallback(this))

        // add listener to date/time fragment and set ResultListener
        parentFragmentManager.setFragmentResultListener(
            "DateTimePicker.requestKey",
            this,
            DateTimeResultListener(DateTimeSelectedListener(this))
        )

    }

    /**
     * The layout is picked in order. An expanding map wins first. Otherwise a display shorter than
     * the threshold dimension gets the scrolling root. For example, with a 600 px threshold, a 540
     * px tall display scrolls and a 720 px one does not.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootLayout = when {
            expandingMap -> R.layout.haf_screen_stationtable_request_root_expanding_map

            requireContext().resources.run {
                displayMetrics.heightPixels < getDimensionPixelSize(R.dimen.haf_station_table_request_scrolling_height_threshold)
            } -> R.layout.haf_root_layout_scrolling

            else -> R.layout.haf_root_layout_non_scrolling

        }

        // inflate correct toplevel view according to display settings
        requestContainer = inflater.inflate(rootLayout, container, false) as ViewGroup

        // inflate correct layout to request container
        val requestScreenContainer = requestContainer.findViewById<ViewGroup>(R.id.request_screen_container)
        // The compact style is applied to the theme before inflation, so the compact layout's
        // theme attributes resolve against it. The true flag forces its values over existing ones.
        val layout = if (viewState.compactStyle) {
            requireContext().theme.applyStyle(R.style.HaConTheme_CompactStyle, true)
            R.layout.haf_screen_stationtable_request_compact
        } else {
            R.layout.haf_screen_stationtable_request
        }
        inflater.inflate(layout, requestScreenContainer, true)

        //retrieve Views
        stationInput = requestContainer.findViewById(R.id.input_station)
        nearbyButton = requestContainer.findViewById<ImageButton>(R.id.button_nearby_locations).also {
            it.invalidateVectorCache()
        }
        currentPositionButton = requestContainer.findViewById<ImageButton>(R.id.button_current_position).also {
            it.invalidateVectorCache()
        }

        // Only one of the two position buttons is made visible here: the current-position button
        // for multi-station tables, the nearby button otherwise.
        if (TalnolorAppConfig.instance.isMultiStationTableEnabled) {
            // show current pos button
            currentPositionButton?.visibility = View.VISIBLE
        } else {
            // show only nearby button; current pos is not needed in normal stationTables
            nearbyButton?.visibility = View.VISIBLE
        }
        dateTimeButton = requestContainer.findViewById<DateTimeButton?>(R.id.button_datetime)
        nowButton = requestContainer.findViewById<TextView>(R.id.button_now)
        // If the layout has no options stub, optionsButton and directionButton stay null and all
        // of their later setup is skipped.
        val optionsStub: ViewStub? = requestContainer.findViewById(R.id.button_options)
        if (optionsStub != null) {
            // In direction-only mode the toggle layout is inflated, and the same view is stored as
            // both optionsButton and directionButton. It gets the direction label and, further
            // down, the same click listener twice.
            if (TalnolorAppConfig.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
                optionsStub.setLayoutResource(R.layout.haf_view_togglebutton_options)
                optionsButton = optionsStub.inflate().findViewById(R.id.button_options)
                directionButton = optionsButton
                directionButton!!.setText(R.string.haf_title_stationlist_direction)
            } else {
                optionsStub.setLayoutResource(R.layout.haf_view_imagebutton_options)
                optionsButton = optionsStub.inflate() as Button?
            }
        }

        searchButton = requestContainer.findViewById(R.id.button_search)
        optionDescription = requestContainer.findViewById(R.id.options_description)

        // The description is hidden when descriptions are not enabled or when request options are
        // disabled altogether.
        if (optionDescription != null
            && (!TalnolorAppConfig.instance.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false)
                    || TalnolorAppConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false))) {
            optionDescription?.visibility = View.GONE
        }
        // Precondition: when direction-only mode is off, the layout must contain
        // options_description, because the !! throws on null.
        if (!TalnolorAppConfig.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false)) {
            optionDescription!!.setResetButtonVisibility(View.GONE)
        }

        // A direction button is shown or hidden depending on whether options are enabled. A plain
        // options button is only ever hidden here, never forced visible.
        if (directionButton != null) {
            if (!TalnolorAppConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)) {
                directionButton?.visibility = View.VISIBLE
            } else {
                directionButton?.visibility = View.GONE
            }
        } else if (optionsButton != null && TalnolorAppConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false)) {
            optionsButton?.visibility = View.GONE
        }

        // The spacer is visible exactly when request options are disabled, the same flag that
        // hides the options or direction button above.
        ViewUtils.setVisible(requestContainer.findViewById<View?>(R.id.spacer), TalnolorAppConfig.instance.getBoolean("DISABLE_STATIONTABLE_REQUEST_OPTIONS", false))

        // Precondition: the layout must contain button_search, because the !! throws on null.
        searchButton!!.setOnSearchListener(this::startSearch)

        //setup onClickListeners
        stationInput?.setOnClickListener(StationInputClickListener(this))
        nearbyButton?.setOnClickListener(CurrentPositionClickListener(this))
        currentPositionButton?.setOnClickListener(CurrentLocationClickListener(this))
        nowButton?.setOnClickListener(NowClickListener(this))
        dateTimeButton?.setOnClickListener(SearchClickListener(this, TalnolorAppConfig.instance));

        // set up listener for the options
        val optionListener = OptionsClickListener(this)
        optionsButton?.setOnClickListener(optionListener)
        directionButton?.setOnClickListener(optionListener)
        optionDescription?.let { optionDescription ->
            optionDescription.setOnClickListener(optionListener)
            optionDescription.setResetClickListener(ViewClickListener(this))
            optionDescription.setOnSwipeListener(SwipeListener(this))
        }


        // observe history event + setup history
        viewModel.historyEvents.observeEvent(viewLifecycleOwner, observer = HistoryItemListener(this))
        // When the stub exists, the inflated tab host is tagged with tag_expanding_map_trans_part;
        // when it does not, nothing is tagged.
        val historyStub: ViewStub? = requestContainer.findViewById(R.id.viewstub_history)
        historyStub?.inflate()?.findViewById<View>(R.id.tabhost_history)
            ?.setTag(R.id.tag_expanding_map_trans_part, true)


        // Attempt to Get Tab info:
        //    First: direct parameters overriding anything else but only valid for current request
        //    Second: TalnolorAppConfig.STATIONTABLE_HISTORY_TABS to allow default configuration
        var tabs = arguments?.getStringArray("ARG_TABS_KEYS")
        // Tabs passed in arguments take priority; the configured STATIONTABLE_HISTORY_TABS list is
        // used only when no array was passed.
        if (tabs == null) {
            tabs = TalnolorAppConfig.instance.properties.getStringArray("STATIONTABLE_HISTORY_TABS", "")
        }

        val fm = requireActivity().supportFragmentManager
        val historyTabsLocal = historyTabs

        //Setup tab module:
        val lifeOwner = viewLifecycleOwner
        val container = requestContainer
        val historyFrame = R.id.tabhost_history
        val pres = presenter

        with(historyTabsLocal) {
            lifecycleOwner = lifeOwner

            // Tabs are built only while the list is empty. After the view is rebuilt, the list
            // kept in historyTabs is reused and the tabs array is ignored.
            if (selectedValue.isEmpty()) {
                selectedValue = buildList<TabHostTab> {
                    // Keys other than MAP, NEARBY, STATION and LOCATION match no branch and add no
                    // tab.
                    tabs.forEach {
                        when (it) {
                            "MAP" -> {
                                // Without the expanding map the tab holds a real map fragment and
                                // takes its view model from mapViewModelLiveData. With it, the tab
                                // holds a PassTouchesThroughFragment, because setupMap shows the
                                // map in container_map instead.
                                if (!TalnolorAppConfig.instance.getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)) {
                                    val fragment = MapScreenFragment().apply {
                                        arguments = mapArgumentsLiveData.value
                                    }
                                    mapViewModel = mapViewModelLiveData.value as MapViewModel?
                                    add(TabHostTab("map", R.string.haf_title_stationlist_map, R.drawable.haf_ic_map, fragment))
                                } else {
                                    add(
                                        TabHostTab(
                                            "map",
                                            R.string.haf_title_stationlist_map,
                                            R.drawable.haf_ic_map,
                                            PassTouchesThroughFragment()
                                        )
                                    )
                                }
                            }

                            "NEARBY" -> {
                                if (historyTabsLocal.lifecycleOwner != null) {
                                    // The nearby tab starts from a current-position location, and
                                    // the fragment is given STATION_REQUEST_KEY as its result key.
                                    // That key matches the listener registered below.
                                    val arguments = Bundle()
                                    arguments.putLocation(
                                        "ARG_LOCATION_KEY",
                                        Location(type = LocationType.CURRENT_POS)
                                    )
                                    arguments.putString("ARG_REQUEST_KEY", "STATION_REQUEST_KEY")

                                    add(
                                        TabHostTab(
                                            "nearby",
                                            R.string.haf_history_title_nearby,
                                            R.drawable.haf_ic_nearby,
                                            NearbyLocationsFragment().apply { this.arguments = arguments }
                                        )
                                    )
                                }
                            }

                            "STATION" -> {
                                add(
                                    TabHostTab(
                                        "st",
                                        R.string.haf_history_title_stations,
                                        R.drawable.haf_ic_spot,
                                        HistoryListFragment.Factory.newInstance(HistoryDataSource.STATION, R.string.haf_history_stations_hint)
                                    )
                                )
                            }

                            "LOCATION" -> HistoryTabs.addLocationTab(this)
                        }
                    }
                }
            }

            // The listener sits on the activity's fragment manager, so the nearby fragment must
            // deliver its result there. Clearing it first leaves only this view's listener, which
            // is tied to the view lifecycle.
            if (selectedValue.any { tab ->
                    tab.key == "nearby"
                }
                && lifeOwner != null
            ) {
                fm.clearFragmentResultListener("STATION_REQUEST_KEY")
                fm.setFragmentResultListener("STATION_REQUEST_KEY", lifeOwner, NearbyResultListener(pres))
            }


            // After the tabs are set up, every non-null selected key is passed to showTab, which
            // ignores repeats of the current key.
            setupTabs(container, historyFrame, selectedValue, true)
            observeSelection(viewLifecycleOwner) { selectedKey ->
                selectedKey?.let {
                    showTab(it)
                }
            }
        }


        //initiate the mapHolder
        setupMap()


        //setup values / information
        stationInput!!.apply {
            setHint(if (TalnolorAppConfig.instance.isMultiStationTableEnabled) R.string.haf_hint_station_multi_departure
            else R.string.haf_hint_station)
            isSelected = true
        }

        // Every binding uses viewLifecycleOwner, so it stops when the view is destroyed.
        stationInput?.bindText(viewLifecycleOwner, viewState.secondOption)
        stationInput?.let { it.bindFocussed(viewLifecycleOwner, viewState.requestStarted) }
        nearbyButton?.let { it.bindFocussed(viewLifecycleOwner, viewState.requestFinished) }
        currentPositionButton?.bindFocussed(viewLifecycleOwner, viewState.positionRequested)
        stationInput?.let { it.bindContentDescription(viewLifecycleOwner, viewState.summaryText) }

        // The now button and the option description are shown or gone with their LiveData.
        bindVisibleOrGone(nowButton, viewLifecycleOwner, viewState.firstOption)

        // This condition differs from the hiding rule earlier in this method: direction-only mode
        // alone is enough to bind the description here.
        if (optionDescription != null
            && (TalnolorAppConfig.instance.getBoolean("REQUEST_SHOW_OPTION_DESCRIPTION", false)
                    || TalnolorAppConfig.instance.getBoolean("ANAB_OPT_DIRECTION_ONLY", false))
        ) {

            bindVisibleOrGone(optionDescription, viewLifecycleOwner, viewState.isLoading)
            viewState.subtitleText.observe(viewLifecycleOwner, DescriptionObserver(this))
        }

        // The error state is observed only when an options button was inflated.
        if (optionsButton != null) {
            viewState.hasError.observe(viewLifecycleOwner, OptionsStateObserver(this))
        }
        viewState.spannedText.observe(viewLifecycleOwner, SpannedTextObserver(this));

        dateTimeButton?.let { it.bindContentDescription(viewLifecycleOwner, viewState.titleText) }
        return requestContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the map child fragment together with the view, so the next onCreateView attaches
        // a fresh map through setupMap.
        removeMapFragment()
    }

    override fun onResume() {
        super.onResume()

        val activity = requireActivity()

        Webbug.trackScreen(activity, "stationboard-main")

        // currentTab is null after onStop, so coming back to the screen always shows and tracks
        // the selected tab again.
        val type = historyTabs.selectedKey
        if (type != null) {
            showTab(type)
        }

        nearbyButton?.isEnabled = true
        currentPositionButton?.isEnabled = true

        // Comparing with true also covers null arguments. The flag is removed before startSearch,
        // so one flag starts only one search, whether it is handled here or in setArguments.
        if(arguments?.getBoolean("ARG_STATION_TABLE_START_SEARCH", false) == true) {
            arguments?.apply {
                remove("ARG_STATION_TABLE_START_SEARCH")
                startSearch()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Precondition: the shared state must be a JourneyRequestConfig, because the cast throws
        // otherwise.
        val request: JourneyRequestConfig = locationProvider.state as JourneyRequestConfig

        // request a location update if the station is the current position
        if (request.startLocation?.type === LocationType.CURRENT_POS) {
            val generatedLocationService: LocationService = LocationServiceFactory.getLocationService(requireContext())
            // If no shared GeoPositioningManager exists yet, one is created with a no-op listener
            // and used as the target of the location request.
            if (GeoPositioningManager.instance == null) {
                GeoPositioningManager.instance = GeoPositioningManager(GeoPositioningManager.NoOpPositioningListener())
            }
            generatedLocationService.requestLocation(GeoPositioningManager.instance)
        }
    }

    override fun onStop() {
        super.onStop()
        currentTab = null
        if (positionResolver != null) {
            // Any position lookup still pending is cancelled when the screen stops.
            positionResolver?.cancel()
        }
    }

    /**
     * Acts only after setupMap has set mapHolder. commitNow removes the fragment synchronously, so
     * it is gone before the caller continues.
     */
    fun removeMapFragment() {
        mapHolder?.let {
            val fManager = childFragmentManager
            var fragment = fManager.findFragmentById(R.id.container_map)
            if (fragment != null) {
                val fTransaction = fManager.beginTransaction()
                fTransaction.disallowAddToBackStack()
                fTransaction.remove(fragment)
                fTransaction.commitNow()
            }
        }
    }

    /**
     * The map is attached only when the layout has container_map, the map tab is selected and the
     * expanding map is enabled. In every other case with a container, any existing map fragment is
     * removed instead.
     */
    fun setupMap() {
        if (requestContainer.findViewById<View?>(R.id.container_map) != null) {
            if ("map" == historyTabs.selectedKey && expandingMap) {
                val container = requestContainer.findViewById<View?>(R.id.request_screen_container)
                val mapHolder = MapHolder(this, container)

                mapHolder.also { mapHolder ->
                    val mapViewModel: MapViewModel = mapHolder.mapViewModel
                    // An empty list is posted to clear any lines left on the shared map view
                    // model.
                    mapViewModel.mapLinesLiveData.postValueOnUiThread(mutableListOf())

                    val layoutListener: View.OnLayoutChangeListener? = mapHolder.layoutListener
                    val removableContainer = mapHolder.isoParser

                    // An earlier layout listener is removed before a new one is added, so repeated
                    // setup leaves only one listener on the container.
                    if (layoutListener != null) {
                        removableContainer
                            .removeOnLayoutChangeListener(layoutListener)
                    }

                    MapLayoutListener(mapHolder).also {
                        mapHolder.layoutListener = it
                        removableContainer
                            .addOnLayoutChangeListener(it)
                    }

                    // Posting null resets the gesture detection state.
                    mapViewModel.gestureDetectionState.postValueOnUiThread(null)

                    val fm: FragmentManager = childFragmentManager

                    var gen: MapController?
                    var mapFragment: MapFragment? =
                        fm.findFragmentById(R.id.container_map) as MapFragment?

                    if (mapFragment == null) {
                        mapFragment = MapFragment()
                        mapFragment.arguments = mapHolder.mapArguments
                        // make sure the fragment has arguments
                        if (mapFragment.arguments == null) {
                            mapFragment.arguments = Bundle()
                        }
                        mapFragment.requireArguments()
                            .putBoolean("TalnolorView.ARG_DISABLE_TRM", true)
                        gen = MapController(mapFragment, mapViewModel)

                        val fTransaction: FragmentTransaction = fm.beginTransaction()
                        fTransaction.disallowAddToBackStack()
                        fTransaction.add(R.id.container_map, mapFragment, null)
                        fTransaction.commitNow()
                    } else {
                        gen = MapController((mapFragment), mapViewModel)
                        Handler().post(MapRefreshRunnable(gen))
                    }

                    mapController = gen
                    this.mapHolder = mapHolder

                    // This branch requires expandingMap, so true is always posted here.
                    mapController?.let { controller ->
                    controller.mapViewModel.enabledLiveData.postValueOnUiThread(expandingMap)

                    controller.mapViewModel.shownStateLiveData
                        .observe(viewLifecycleOwner, MapStateObserver(this))
                    }

                    // Returning here skips the removeMapFragment call below, which runs only when
                    // the map is not attached.
                    return
                }
            }

            removeMapFragment()
        }
    }

    /**
     * If the start-search flag arrives while the fragment is resumed, it is acted on at once.
     * Before resume, onResume acts on it instead.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        if (this.isResumed) {
            if(getArguments()?.getBoolean("ARG_STATION_TABLE_START_SEARCH", false) == true) {
                getArguments()?.apply {
                    remove("ARG_STATION_TABLE_START_SEARCH")
                    startSearch()
                }
            }
        }

    }

    /**
     * Each call tracks a trigger event and starts a new thread running a JourneyRequestTask on the
     * current shared state, which must be a JourneyRequestConfig.
     */
    fun startSearch() {
        val activity: FragmentActivity = requireActivity()
        val navigation = ViaRequestNavigator.of(this)
        Webbug.trackEvent(
            "stationboard-request-triggered",
            Webbug.Param("type", "initial")
        )

        val task = JourneyRequestTask(
            activity,
            this,
            navigation,
            permissionsRequest,
            parentFragmentManager,
            locationProvider.state as JourneyRequestConfig,
            RequestCallback(activity, navigation)
        )
        Thread(task).start()
    }

    fun showTab(key: String) {
        // The same key repeated does nothing. For example, showTab("map") twice in a row tracks
        // only one event, until onStop resets currentTab.
        if (key == currentTab) {
            //tab already the displayed tab
            return
        }

        currentTab = key

        Webbug.trackEvent(
            "stationboard-tab-displayed",
            Webbug.Param("type", TrackingUtils.getTrackingParamForTab(key))
        )
    }

    /**
     * Receives the outcome of the request task that startSearch begins.
     */
    inner class RequestCallback(val activity: FragmentActivity, val navigation: ViewNavigation) :
        RequestListener {
        override fun onSuccess(mapItem: MapItem) {
            // The item is cast to JourneyRequestConfig, and the cast throws for any other type.
            val request: JourneyRequestConfig = mapItem as JourneyRequestConfig
            val fragment =
                TabFragmentFactory.createForRequest(null, request, false)
            // The result screen is shown first. Only then is the request stored as the shared
            // state and added to history.
            navigation.showScreen(fragment, 7)

            locationProvider.state = request
            History.add(request)

            val shortcutRepository = ShortcutRepository(activity)

            // The shortcut job runs on the main dispatcher in a new scope that is not tied to this
            // fragment's lifecycle.
            CoroutineScope(Dispatchers.Main).launch(block = ShortcutAddJob(shortcutRepository, request))
        }

        override fun onError(mapItem: MapItem, errorState: ValidatorState, message: Location?) {
            val text: String? = ErrorMessageFormatter.formatErrorForOutput(activity, errorState, message)

            // The toast is shown only while the fragment is visible, and only for non-empty text.
            // A null message is skipped as well.
            if (isVisible && !TextUtils.isEmpty(text)) {
                UiUtils.showToast(activity, text, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * Back presses that reach this callback hide the map by posting false. When no map controller
     * exists, nothing happens.
     */
    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            this@StationTableRequestFragment.mapController?.let {
                it.mapViewModel.shownLiveData.postValueOnUiThread(false)
            }
        }
    }

    /**
     * Holds the context weakly, so the listener does not keep a context alive.
     */
    class WeakContextListener(
        presenter: RequestPresenter,
        view: View,
        context: Context
    ) : WeakPresenterListener(presenter, view) {
        val contextRef: WeakReference<Context> = WeakReference(context)

        /**
         * The incoming state is always replaced by 500. When the context is gone or the station is
         * null, the location is passed on unchanged.
         */
        override fun onLocationSelected(station: Location?, state: Int) {
            val context = contextRef.get()
            var location = station
            // A chosen station is copied with the nearby-stations title as its name. Every other
            // field is kept.
            if (station != null && context != null) {
                location = station.copy(name = context.getString(R.string.haf_nearby_stations))
            }
            super.onLocationSelected(location, 500)
        }
    }

    /**
     * The presenter and view are held weakly. Once either has been collected, its part of the
     * callback is skipped without error.
     */
    open class WeakPresenterListener(
        presenter: RequestPresenter,
        view: View
    ) : OnLocationSelectedListener {
        val presenterRef: WeakReference<RequestPresenter?> = WeakReference(presenter)
        val viewRef: WeakReference<View?> = WeakReference(view)

        override fun onLocationSelected(station: Location?, state: Int) {
            this.presenterRef.get()
                ?.onLocationSelected(station, state)
            // The focus request is run through AppUtils.runOnUiThread, after the presenter has
            // been told about the location.
            AppUtils.runOnUiThread {
                this.viewRef.get()
                    ?.requestFocus()
            }
        }
    }

}
