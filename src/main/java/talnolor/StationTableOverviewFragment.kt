/*
 * Shows one location's departure, arrival and info tabs in a pager, together with a location head,
 * an options overlay, a product filter bar and, for a focused journey, its times at the reference
 * stop. onAttach must run first: it builds the view model from the arguments, registers back
 * handling and adds the filter menu action. onCreateView then creates the tab fragments in the
 * order the arguments list them, records each tab's index in tabPositions and binds the views to
 * the view model's live data. currentTab keeps the selected page across view recreation, because
 * onDestroyView saves it and onCreateView reads it. Product choices from both the bar and the
 * overlay go to viewModel.selectProducts, and the selected products flow back to both.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.location.stationtable.StationTableOverviewOptions
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.model.BitFlags
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.isItTrue
import de.talnolor.utils.livedata.bindVisibility
import de.talnolor.utils.livedata.observeNonNull
import java.util.ArrayList
import java.util.Hashtable

/**
 * A [Fragment] displaying a single location and its tabs as represented
 * by a [StationTableArgs] object.
 */
open class StationTableOverviewFragment : BaseScreenFragment() {
    companion object {
        /**
         * Calls requireView, so it works only while the fragment has a view. For example, if "Main
         * St" is already shown and "Main St" is set again, the subtitle becomes "Main St ".
         */
        @JvmStatic
        fun updateSubtitle(fragment: StationTableOverviewFragment, subTitle: CharSequence) {
            val currentSubTitle = ToolbarUtils.getSubtitle(fragment.requireView())
            // an unchanged subtitle gets a trailing space so that it is set again
            val title = if (currentSubTitle != null && currentSubTitle == subTitle) "$subTitle " else subTitle
            ToolbarUtils.setSubtitle(fragment.requireView(), title)
        }

        /**
         * Evaluated once with the companion. The menu action exists if grouping is configured, if
         * the countdown switch is on (default true) or if the product filter is an overlay.
         */
        @JvmField
        val filterMenuEnabled = MainConfig.instance.getBoolean("GROUPED_DEPARTURES", false)
                || MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true)
                || "OVERLAY" == MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
    }

    /**
     * Assigned in onAttach. onCreateView, createTrmArgs and the listeners all read it, so none of
     * them may run before attachment.
     */
    lateinit var viewModel: StationTableOverviewViewModel

    /**
     * The ARGS_TRM_NAME argument must name a TrmScreenName constant: a missing one throws at the
     * !! and an unknown one throws in valueOf.
     */
    fun createTrmArgs(): FragmentArgs = FragmentArgs(TrmScreenName.valueOf(this.requireArguments().getString("ARGS_TRM_NAME")!!), TrmLocationType.DEPARTURE, viewModel.trmLocation)

    @JvmField
    var overviewContainer: View? = null
    /**
     * Created in onCreateView. onDestroyView and LocationHeadClickListener dereference it with !!,
     * so they rely on a view having been created.
     */
    var tabHostController: TabbedViewPagerHelper? = null
    var tabs: ArrayList<TabEntry>? = null

    var productFilterBar: ProductFilterBar? = null
    /**
     * Null unless filterMenuEnabled. Its visibility follows the selected tab, and its enabled
     * state follows the request state.
     */
    var filterAction: MenuAction? = null
    @JvmField
    var optionsView: StationTableOverviewOptions? = null
    /**
     * When true, the options overlay also offers product selection once availableProducts holds a
     * non-null value.
     */
    val productFilterOverlay = "OVERLAY" == MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
    /**
     * Maps each created tab to its pager index. For example, tabs [DEPARTURE, INFO] give
     * DEPARTURE→0 and INFO→1, and a tab not requested has no entry.
     */
    val tabPositions = Hashtable<StationTab, Int>()
    /**
     * Starts at -1. Only a negative value lets onCreateView take the arguments' initial tab;
     * otherwise the page saved in onDestroyView is reselected.
     */
    var currentTab = -1

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity()
        val args = requireArguments()
        viewModel = StationTableOverviewViewModel.create(app, this, args)

        hasMenuActions = true
        // Back hides the options while they are shown, and goes on to the activity otherwise.
        val toggler = VisibilityToggler(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!toggler.run()) {
                    // The callback is disabled around the dispatch so the press reaches the next
                    // handler instead of this one again. It is re-enabled so later presses are
                    // still caught.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })

        if (filterMenuEnabled) {
            filterAction = addMenuAction(R.string.haf_options, R.drawable.haf_action_stationtable_filter, 0, ToggleVisibilityRunnable(this))
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ARG_TABS must hold a StationTableArgs, or the !! throws.
        val tabArgs = BundleCompat.getParcelable(requireArguments(), "ARG_TABS", StationTableArgs::class.java)!!

        // Collect all requested tabs and create them
        val tabs = ArrayList<TabEntry>(StationTab.values().size)

        val config = viewModel.requestParams
        // feeder / fetcher titles are used when the stop time resolves for the journey's date
        var feeder = false
        // feeder becomes true only when the reference stop has an arrival time, the journey's
        // stops give a departure date and withSlot returns non-null for that time.
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            val stop = config.referenceStop
            val location = stop?.arrivalTime
            val arrivalLocation = config.journey
            val coords = arrivalLocation?.stops
            val productAtLocation = coords?.departureDate
            if (location != null && productAtLocation != null) {
                val formattedString = productAtLocation.withSlot(location)
                if (formattedString != null) {
                    feeder = true
                }
            }
        }
        // Pager positions follow the order of tabArgs.tabs. A repeated id adds a second tab, and
        // tabPositions keeps the later index.
        for (tabId in tabArgs.tabs) {
            when (tabId) {
                StationTab.DEPARTURE -> {
                    val depSMF = createTabFragment(config, true)

                    // With feeder titles, the departure tab is labelled as the fetcher and the
                    // arrival tab as the feeder.
                    val tab = TabEntry("DEPARTURE", if (feeder) R.string.haf_title_stationtable_fetcher else R.string.haf_title_stationtable_dep, depSMF)

                    tabPositions.put(StationTab.DEPARTURE, tabs.size)
                    tabs.add(tab)
                }
                StationTab.ARRIVAL -> {
                    val arrSMF = createTabFragment(config, false)
                    val tab = TabEntry("ARRIVAL", if (feeder) R.string.haf_title_stationtable_feeder else R.string.haf_title_stationtable_arr, arrSMF)

                    tabPositions.put(StationTab.ARRIVAL, tabs.size)
                    tabs.add(tab)
                }
                StationTab.INFO -> {
                    tabPositions.put(StationTab.INFO, tabs.size)

                    // The info tab receives this fragment's own arguments bundle.
                    val infoArgs = getArguments()
                    val infoFragment = LocationInfoFragment()
                    infoFragment.setArguments(infoArgs)
                    val tab = TabEntry("INFO", R.string.haf_title_station_info, infoFragment)

                    tabs.add(tab)
                }
            }
        }

        this.tabs = tabs

        if (currentTab < 0) {
          // Throws at the !! if the initial tab is not among the requested tabs.
          currentTab = tabPositions.get(tabArgs.initialTab)!!
        }

        val root = inflater.inflate(R.layout.haf_screen_location_overview, container, false)
        overviewContainer = root.findViewById(R.id.location_overview_container)

        tabHostController = TabbedViewPagerHelper(this, TabbedViewPagerHelper.TabStyle.TEXT, null, 0)
        with(tabHostController!!) {
            restoreSelection = false
            setup(root, R.id.tabHost_view_stationtable, tabs)
            // Restores currentTab, which is either the initial tab or the page saved before the
            // view was destroyed.
            selectTab(currentTab)
            observeSelection(viewLifecycleOwner) { tag ->
                // The options are offered on the tables' tabs only.
                filterAction?.let {
                    it.visible = tag != "INFO"
                    activity?.invalidateOptionsMenu()
                }
            }
        }

        // A single tab gives the screen its own title. Several tabs get a shared title and show
        // the divider above the product items.
        if (tabs.size == 1) {
            setScreenTitle(tabs.get(0).titleResId)
        } else {
            ViewUtils.setVisible(root.findViewById<View>(R.id.divider_top_of_product_subitems), true)
            setScreenTitle(R.string.haf_title_stationtable_result)
        }

        optionsView = root.findViewById(R.id.opts_overlay)
        optionsView?.let {
            // The radio buttons follow the modes.
            viewModel.groupedEnabled.observe(viewLifecycleOwner) { grouped ->
                it.lineSelected = isItTrue(grouped)
                it.updateCheckedStates()
            }
            viewModel.countdownEnabled.observe(viewLifecycleOwner) { countdown ->
                it.countdownEnabled = isItTrue(countdown)
                it.updateCheckedStates()
            }

            with(it) {
                // Selections in the overlay are routed back to this fragment through the adapter.
                setCallback(StationTableOverviewOptionsAdapter(this@StationTableOverviewFragment))
                setCountdownVisibility(MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true))
                setGroupVisibilty(MainConfig.instance.getBoolean("GROUPED_DEPARTURES", false))
                setVisibilityCallback(OverviewVisibilityCallback(this@StationTableOverviewFragment))
            }
        }

        val locationView = root.findViewById<LocationView>(R.id.root_location_head)
        // Clicking the head opens location info, either as a tab or as a new screen.
        locationView.setOnClickListener(LocationHeadClickListener())

        locationView.bindVisibility(viewLifecycleOwner, viewModel.locationVisible)
        viewModel.locationViewModel.observe(viewLifecycleOwner) { locationView.setViewModel(it) }
        locationView.attachFavoriteClickListener()
        viewModel.favoriteState.observe(viewLifecycleOwner, FavoriteObserver(locationView))
        // The options can't be changed while a tab loads.
        viewModel.requestState.observe(viewLifecycleOwner) { loading ->
            filterAction?.let {
                it.enabled = !isItTrue(loading)
                activity?.invalidateOptionsMenu()
            }
        }

        root.findViewById<OptionDescriptionView>(R.id.options_description)?.let {
            it.bindVisibility(viewLifecycleOwner, viewModel.optionsDescriptionVisible)
            viewModel.optionsDescription.observe(viewLifecycleOwner) { optionsDescription -> it.setDescriptionText(optionsDescription) }
        }

        // Both subtitle sources write the same toolbar subtitle, so the value emitted last is the
        // one shown.
        viewModel.subtitle.observeNonNull(viewLifecycleOwner) { updateSubtitle(this, it) }
        viewModel.alternativeSubtitle.observeNonNull(viewLifecycleOwner) { updateSubtitle(this, it) }

        productFilterBar = root.findViewById(R.id.check_products_filter)
        val dividerTopOfProductSubitems = root.findViewById<View>(R.id.divider_top_of_product_subitems)

        productFilterBar!!.bindVisibility(viewLifecycleOwner, viewModel.productFilterVisible)
        // With one tab, the divider follows the filter bar's visibility. With several, it stays
        // visible as set above.
        if (tabs.size == 1) {
            dividerTopOfProductSubitems.bindVisibility(viewLifecycleOwner, viewModel.productFilterVisible)
        }

        // Starts hidden; the availableProducts observer below may show it.
        optionsView!!.setProductFilterVisibilty(false)
        val lpd = MaskLiveDataHolder(BitFlags.ALL, viewModel.availableProducts, GroupResolver.GroupType.STB_RESULT)

        // The same filter state drives both the bar and the overlay, through separate observers.
        lpd.filterState.observe(viewLifecycleOwner, MaskLiveDataHolder.ObserverAdapter(ProductFilterBarUpdater(productFilterBar!!, lpd)))
        lpd.filterState.observe(viewLifecycleOwner, MaskLiveDataHolder.ObserverAdapter(ProductFilterHandler(optionsView!!, lpd)))
        // The options offer the products when the filter is an overlay and the location has any.
        viewModel.availableProducts.observe(viewLifecycleOwner) { optionsView?.setProductFilterVisibilty(productFilterOverlay && it != null) }
        viewModel.selectedProducts.observe(viewLifecycleOwner) {
            productFilterBar?.setSelectedProducts(it)
            optionsView?.setSelectedProducts(it)
        }

        productFilterBar!!.setStretchItems(true)
        // Applies any selection already held, so the bar starts with it before an observer fires.
        if (viewModel.selectedProducts.getValue() != null) {
            productFilterBar!!.setSelectedProducts(viewModel.selectedProducts.getValue() as BitFlags)
        }

        // Both selectors report to the view model, and selectedProducts then sets both of them,
        // keeping the two in step.
        productFilterBar!!.setSelectionChangedListener(ProductMaskCallback { viewModel.selectProducts(it) })
        optionsView!!.setOnSelectionChangedListener(ProductMaskCallback { viewModel.selectProducts(it) })

        val productLine = root.findViewById<JourneyDirectionView>(R.id.journey_details_head)

        // The journey head is optional in the layout, so all of this is skipped when it is
        // missing.
        if (productLine != null) {
            val focusedJourney = viewModel.focusedJourney
            ViewUtils.setVisible(productLine, focusedJourney != null)
            productLine.setJourney(focusedJourney, false)
            val ctx = requireContext()

            var depArrTimes: String? = null
            val junction = viewModel.requestParams.referenceStop

            // Without a reference stop, depArrTimes stays null. For example, arrival 10:02 and
            // departure 10:05 give the arrival text, ", " and the departure text, and if both
            // times are empty the pass-through text is used.
            if (junction != null) {
                val depArrTimesBuilder = StringBuilder()
                val arrTime = StringUtils.getStopTime(ctx, junction.arrivalTime, false)
                val depTime = StringUtils.getStopTime(ctx, junction.departureTime, false)

                // getStopTime's results are dereferenced with !!, so a null result throws.
                if (arrTime!!.isNotEmpty()) {
                    depArrTimesBuilder.append(ctx.getString(R.string.haf_stationtable_journey_arr_time, arrTime))
                }

                if (depTime!!.isNotEmpty()) {
                    if (depArrTimesBuilder.isNotEmpty()) {
                        depArrTimesBuilder.append(", ")
                    }

                    depArrTimesBuilder.append(ctx.getString(R.string.haf_stationtable_journey_dep_time, depTime))
                }

                if (depArrTimesBuilder.isEmpty()) {
                    depArrTimesBuilder.append(ctx.getString(R.string.haf_stationtable_journey_pass_through))
                }

                depArrTimes = depArrTimesBuilder.toString()
            }

            productLine.setDepArrTimes(depArrTimes)
        }
        return root
    }

    final override fun onDestroyView() {
        // The selection listeners are detached from the views before the view is torn down.
        if (view != null) {
            optionsView?.setOnSelectionChangedListener(null)
            productFilterBar?.setSelectionChangedListener(null)
        }

        super.onDestroyView()

        // Saved so the next onCreateView reselects this page. A null pager gives -1, which sends
        // the next view back to the initial tab.
        currentTab = tabHostController!!.pager?.currentItem ?: -1
    }

    /**
     * Captures the countdown and grouping modes as they are now. Each tab's request is copied with
     * departure set for that tab and passed as a query string.
     */
    fun createTabFragment(config: JourneyRequestConfig, isDeparture: Boolean): StationTableResultFragment {
        val isCountdownEnabled = isItTrue(viewModel.countdownEnabled.getValue())
        val isGroupedEnabled = isItTrue(viewModel.groupedEnabled.getValue())

        val stationTableListFragment = StationTableResultFragment()
        stationTableListFragment.setArguments(bundleOf(
                "ARG_IS_DEPARTURE" to isDeparture,
                "ARG_REQUEST_PARAMS" to config.copy(departure = isDeparture).toQueryString(0),
                "ARG_COUNTDOWN_ENABLED" to isCountdownEnabled,
                "ARG_GROUPED_ENABLED" to isGroupedEnabled
        ))
        return stationTableListFragment
    }

    inner class LocationHeadClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // jump to "Info" tab
            val infoTabPosition = tabPositions.get(StationTab.INFO)
            if (infoTabPosition != null) {
                tabHostController!!.selectTab(infoTabPosition)
            } else {
                // no info tab here, so open the location info in a new screen
                val request = StationTableArgs(null, StationTab.INFO)
                val screen = TabFragmentFactory.createForRequest(request, viewModel.requestParams, false)
                ViaRequestNavigator.of(this@StationTableOverviewFragment).showScreen(screen, 7)
            }
        }
    }
}
