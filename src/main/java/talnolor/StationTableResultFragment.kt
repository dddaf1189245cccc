package talnolor

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.JourneyHandle
import de.talnolor.model.Location
import de.talnolor.tracking.Webbug
import de.talnolor.utils.getDateString
import de.talnolor.utils.getTimeString
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGoneOnNull
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment showing a departure or arrival board, reloading on pull-to-refresh, facade events and a
 * configurable timer while resumed.
 */
open class StationTableResultFragment : BaseScreenFragment() {

    @JvmField
    var autoRefreshActive = false

    // Job of the automatic refresh, restarted in onResume() and cancelled in onPause()
    lateinit var onlineRefreshJob: Job

    lateinit var adapter: StationTableResultAdapter

    @JvmField
    var emptyView: TextView? = null

    @JvmField
    var connectionDateView: TextView? = null

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    // List of board times
    @JvmField
    var stationList: RecyclerView? = null

    // Is there a refresh going on?
    @JvmField
    var refreshing = false

    /**
     * Set when the view model posts pending hints (a load has started); until the load ends, a
     * refresh request only resets the spinner instead of loading.
     */
    @JvmField
    var refreshPending = false

    /**
     * Wall-clock time of the last entries update, written whenever the facade's entries change.
     */
    @JvmField
    var lastRefreshTime = 0L

    // Are we in countdown mode?
    @JvmField
    var countdownMode = false

    // Are the entries grouped?
    @JvmField
    var groupedMode = false

    // The overview type last tracked by updateOverviewTracking()
    @JvmField
    var lastTrackedOverview: String? = null

    @JvmField
    internal var facade: StationTableFacade? = null

    /**
     * Scoped to this fragment and made from its arguments, so it survives configuration changes
     * and keeps the request parameters.
     */
    private val viewModel by lazy { ProductMaskModel.Factory.create(requireActivity(), this, requireArguments()) }

    // Whether departures (true) or arrivals are shown
    private val departuresMode by lazy { viewModel.requestParams.departure }

    final override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val layout =
            inflater.inflate(R.layout.haf_screen_stationtable_result, parent, false) as ViewGroup

        val emptyView = layout.findViewById<TextView>(R.id.list_empty)
        emptyView?.movementMethod = LinkMovementMethod.getInstance()
        this.emptyView = emptyView

        val swipeRefresh = layout.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_stations)
            ?.apply {
                // The listener is always attached, but pulling only triggers it when the config
                // enables pull-to-refresh.
                isEnabled = MainConfig.instance.isPullToRefreshEnabled()
                setOnRefreshListener { refreshStations() }
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
            }
        swipeRefreshLayout = swipeRefresh

        connectionDateView = layout.findViewById(R.id.text_connection_date)

        // display list of stations
        val stationList = layout.findViewById<RecyclerView>(R.id.list_station)
        val adapter = StationTableResultAdapter(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            departuresMode = departuresMode,
            jourClickAction = { onJourneyClicked(it) },
            stopClickAction = { station, jnyId -> onStationClicked(station, jnyId) },
        )
        stationList.adapter = adapter
        this.adapter = adapter
        this.stationList = stationList

        viewModel.let { model ->
            model.pendingHints.observe(viewLifecycleOwner) {
                refreshPending = true
            }
            // The display options decide the overview type that is tracked.
            model.countdownEnabled.observe(viewLifecycleOwner) {
                countdownMode = it == true
                updateOverviewTracking()
            }
            model.groupedEnabled.observe(viewLifecycleOwner) {
                groupedMode = it == true
                updateOverviewTracking()
            }
            updateConnectionDate(connectionDateView, model.requestParams)

            // The model's request holds this tab's direction, so its facade serves this board.
            model.stationTableDeparturesLive.observe(viewLifecycleOwner, ::applyStationTableFacade)

            // As a tab of a station table screen (whose arguments hold the request), the board
            // shows the products selected there, and the screen learns while the board loads.
            parentFragment?.takeIf { it.arguments?.containsKey("ARG_REQUEST_PARAMS") == true }?.let { screen ->
                val screenModel = StationTableOverviewViewModel.create(requireActivity(), screen, screen.requireArguments())
                screenModel.selectedProducts.observe(viewLifecycleOwner) { model.productMask.value = it }
                model.loading.observe(viewLifecycleOwner) { screenModel.requestState.value = it }
            }
        }

        return layout
    }

    private fun applyStationTableFacade(
        facade: StationTableFacade,
    ) {
        // Kept so refreshStations() can reload the board currently shown; null until the first
        // facade arrives.
        this.facade = facade

        // Track the screen by board type (departures or arrivals)
        val departureName = if (departuresMode) "departures" else "arrivals"
        val mainActivity = requireActivity()
        Webbug.trackScreen(mainActivity, "stationboard-overview-$departureName")

        facade.subsetLive.observe(viewLifecycleOwner) {
            lastRefreshTime = System.currentTimeMillis()
        }

        // Any result, success or failure, ends the refresh so the next request can load again.
        facade.loadState.observe(viewLifecycleOwner) {
            refreshing = false
            refreshPending = false
            swipeRefreshLayout?.isRefreshing = false
        }

        emptyView?.let { emptyView ->
            emptyView.bindText(viewLifecycleOwner, facade.emptyText)
            emptyView.bindVisibleOrGoneOnNull(viewLifecycleOwner, facade.emptyText)
        }

        facade.events.observeEvent(viewLifecycleOwner) {
            refreshStations()
        }

        adapter.setJourney(facade.subsetLive)
        // Load the board unless a result is already present
        if (facade.loadState.value == null) {
            refreshing = true
            facade.startSearch()
        }
    }

    final override fun onPause() {
        super.onPause()
        // onResume() always assigns the job before any onPause(), so the lateinit is set here.
        onlineRefreshJob.cancel()
    }

    final override fun onResume() {
        super.onResume()

        // Runs only between onResume() and onPause(); with an interval of 0 the loop body never
        // runs and the job ends at once.
        onlineRefreshJob = lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                while (AUTO_REFRESH_INTERVAL > 0) {
                    delay(AUTO_REFRESH_INTERVAL)
                    // The refresh touches views and fragment state, so it is switched back to the
                    // main thread.
                    withContext(Dispatchers.Main) { refreshStations() }
                }
            }
        }
        // Make sure the overview gets tracked again
        lastTrackedOverview = null
        updateOverviewTracking()
    }

    // Called when a refresh of the list is requested
    @Synchronized
    fun refreshStations() {
        Webbug.trackEvent("stationboard-request-triggered", Webbug.Param("type", "refresh"))
        // While a refresh is pending no load starts; the spinner just mirrors the current
        // refreshing flag.
        if (refreshPending) {
            refreshPending = false
            swipeRefreshLayout?.isRefreshing = refreshing
        } else if (!refreshing) {
            facade?.let {
                refreshing = true
                it.startSearch()
            }
        }
    }

    /** Opens the details of the shown entry's journey with that handle; a null or unknown handle opens nothing. */
    private fun onJourneyClicked(jnyRef: JourneyHandle?) {
        val journey = facade?.subsetLive?.value?.entries
            ?.firstOrNull { jnyRef != null && it.journey.handle == jnyRef }?.journey ?: return
        val fragment = JourneyDetailsScreen()
        val args = Bundle()
        MyTrainArguments.putJourney(args, requireActivity(), journey)
        fragment.arguments = args
        ViaRequestNavigator.of(this).showScreen(fragment, 7)
    }

    /** Opens the board of the row's stop. */
    private fun onStationClicked(station: Location, sectionIdx: Int?) {
        ViaRequestNavigator.of(this).showScreen(TabFragmentFactory.createForJourney(null, station, null), 7)
    }

    /** Shows the requested date and time in [view]; "now" while the request names no time. */
    private fun updateConnectionDate(view: TextView?, requestParams: JourneyRequestConfig) {
        val dateTime = requestParams.requestTime
        view?.text = if (dateTime == null) {
            getString(R.string.haf_date_now)
        } else {
            dateTime.date.getDateString(requireContext()) + ", " + dateTime.time.getTimeString(requireContext())
        }
    }

    // Tracks the current overview type, once per change
    fun updateOverviewTracking() {
        val overview = StringUtils2.concat3(
            if (groupedMode) "grouped" else "chronological",
            " + ",
            if (countdownMode) "countdown" else "bytime"
        )
        // Repeated calls with the same grouped and countdown state send no duplicate event.
        if (overview == lastTrackedOverview) return
        lastTrackedOverview = overview

        Webbug.trackEvent(
            "stationboard-overview-displayed",
            Webbug.Param("type", overview)
        )
    }


    companion object {

        // Interval in milliseconds for automatically refreshing the list of stations
        private val AUTO_REFRESH_INTERVAL =
            MainConfig.instance.getInt("STATIONTABLE_AUTO_REFRESH_INTERVAL",  0) * 1000L
    }

}
