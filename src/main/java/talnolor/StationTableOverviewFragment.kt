package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.location.stationtable.StationTableOverviewOptions
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.model.ProductSet
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.isItTrue
import de.talnolor.utils.livedata.observeNonNull
import java.util.ArrayList
import java.util.Hashtable

/**
 * A [Fragment] displaying a single location and its tabs as represented
 * by a [StationTableArgs] object.
 */
open class StationTableOverviewFragment : BaseScreenFragment() {
    companion object {
        @JvmStatic
        fun updateSubtitle(fragment: StationTableOverviewFragment, subTitle: CharSequence) {
            val currentSubTitle = ToolbarUtils.getSubtitle(fragment.requireView())
            // an unchanged subtitle gets a trailing space so that it is set again
            val title = if (currentSubTitle != null && currentSubTitle == subTitle) "$subTitle " else subTitle
            ToolbarUtils.setSubtitle(fragment.requireView(), title)
        }

        /**
         * The filter menu is offered when grouping or countdown switching is enabled, or when the
         * product filter is shown as an overlay; each config default applies when the key is
         * absent.
         */
        @JvmField
        val filterMenuEnabled = MainConfig.instance.getBoolean("GROUPED_DEPARTURES", true)
                || MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true)
                || "OVERLAY" == MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
    }

    lateinit var viewModel: ProductMaskModel

    final override fun createTrmArgs(): FragmentArgs = FragmentArgs(TrmScreenName.valueOf(this.requireArguments().getString("ARGS_TRM_NAME")!!), TrmLocationType.DEPARTURE, viewModel.trmLocation)

    var overviewContainer: View? = null
    var tabHostController: TabHostController? = null
    var tabs: ArrayList<TabDefinition>? = null

    var productFilterBar: ProductFilterBar? = null
    var filterAction: SimpleMenuAction? = null
    var optionsView: StationTableOverviewOptions? = null
    val productFilterOverlay = "OVERLAY" == AppConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
    val tabPositions = Hashtable<StationTab, Int>()
    var currentTab = -1

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity()
        val args = requireArguments()
        viewModel = ProductMaskModel.create(app, this, args)

        menuEnabled = true
        setVisibilityToggler(VisibilityToggler(this))

        if (filterMenuEnabled) {
            filterAction = addMenuAction(R.string.haf_options, R.drawable.haf_action_stationtable_filter, 0, ToggleVisibilityRunnable(this))
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tabArgs = BundleUtils.getParcelable(requireArguments(), "ARG_TABS", StationTableArgs::class.java)!!

        // Collect all requested tabs and create them
        val tabs = ArrayList<TabDefinition>(StationTab.values().size)

        val config = viewModel.requestParams
        // feeder / fetcher titles are used when the stop time resolves for the journey's date
        var feeder = false
        // With the feature enabled, both the stop's arrival time and the journey's date must be
        // present and must combine into a non-null result before the fetcher and feeder titles
        // replace the departure and arrival titles.
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            val stop = config.stop
            val location = stop?.getArrivalTime()
            val arrivalLocation = config.journey
            val coords = arrivalLocation?.getDetails()
            val productAtLocation = coords?.getDate()
            if (location != null && productAtLocation != null) {
                val formattedString = TicketCodes.combine(productAtLocation, location)
                if (formattedString != null) {
                    feeder = true
                }
            }
        }
        for (tabId in tabArgs.tabs) {
            when (tabId) {
                StationTab.DEPARTURE -> {
                    val depSMF = createTabFragment(config, true)

                    val tab = TabDefinition("DEPARTURE", if (feeder) R.string.haf_title_stationtable_fetcher else R.string.haf_title_stationtable_dep, depSMF)

                    // tabPositions maps each tab to its index in tabs, recorded before the add, so
                    // the first tab gets 0.
                    tabPositions.put(StationTab.DEPARTURE, tabs.size)
                    tabs.add(tab)
                }
                StationTab.ARRIVAL -> {
                    val arrSMF = createTabFragment(config, false)
                    val tab = TabDefinition("ARRIVAL", if (feeder) R.string.haf_title_stationtable_feeder else R.string.haf_title_stationtable_arr, arrSMF)

                    tabPositions.put(StationTab.ARRIVAL, tabs.size)
                    tabs.add(tab)
                }
                StationTab.INFO -> {
                    // The position is recorded before the add, so it is the index this tab will
                    // occupy.
                    tabPositions.put(StationTab.INFO, tabs.size)

                    val infoArgs = getArguments()
                    val infoFragment = LocationInfoFragment()
                    infoFragment.setArguments(infoArgs)
                    val tab = TabDefinition("INFO", R.string.haf_title_station_info, infoFragment)

                    tabs.add(tab)
                }
            }
        }

        this.tabs = tabs

        // A negative value means no tab was remembered; after the view is recreated, the tab saved
        // in onDestroyView is kept instead of the initial tab.
        if (currentTab < 0) {
          // Throws if the initial tab is not among the requested tabs, because tabPositions has no
          // entry for it.
          currentTab = tabPositions.get(tabArgs.initialTab)!!
        }

        val root = inflater.inflate(R.layout.haf_screen_location_overview, container, false)
        overviewContainer = root.findViewById(R.id.location_overview_container)

        tabHostController = TabHostController(this)
        with(tabHostController!!) {
            keepTabState = true
            attach(root, R.id.tabHost_view_stationtable, tabs, false)
            autoTabHeaderVisibility = false
            viewPager?.setCurrentItem(currentTab, false)
            observeSelection(viewLifecycleOwner, TabSelectedCallback(1, this@StationTableOverviewFragment))
        }

        // A single tab gives the screen its own title; with several tabs, a generic title is used
        // and the divider is always shown.
        if (tabs.size == 1) {
            setScreenTitle(tabs.get(0).titleResId)
        } else {
            ViewUtils.setVisible(root.findViewById<View>(R.id.divider_top_of_product_subitems), true)
            setScreenTitle(R.string.haf_title_stationtable_result)
        }

        optionsView = root.findViewById(R.id.opts_overlay)
        optionsView?.let {
            viewModel.groupedEnabled.observe(viewLifecycleOwner, GroupingObserver(this, 1))
            viewModel.countdownEnabled.observe(viewLifecycleOwner, CountdownObserver(this))

            with(it) {
                setCallback(OptionsCallback(this@StationTableOverviewFragment))
                setCountdownVisibility(MainConfig.instance.getBoolean("STATIONTABLE_COUNTDOWN_SWITCH", true))
                setGroupVisibilty(MainConfig.instance.getBoolean("GROUPED_DEPARTURES", false))
                setVisibilityCallback(OptionsVisibilityCallback(this@StationTableOverviewFragment))
            }
        }

        val locationView = root.findViewById<LocationView>(R.id.root_location_head)
        locationView.setOnClickListener(LocationHeadClickListener())

        bindVisibility(locationView, viewModel.locationVisible)
        viewModel.locationViewModel.observe(viewLifecycleOwner) { locationView.setViewModel(it) }
        LocationViewExtensionsKt.attachFavoriteClickListener(locationView)
        viewModel.favoriteState.observe(viewLifecycleOwner, ValueObserver(locationView))
        viewModel.requestState.observe(viewLifecycleOwner, RequestStateObserver(this))

        root.findViewById<OptionDescriptionView>(R.id.options_description)?.let {
            bindVisibility(it, viewModel.optionsDescriptionVisible)
            viewModel.optionsDescription.observe(viewLifecycleOwner) { optionsDescription -> it.setDescriptionText(optionsDescription) }
        }

        viewModel.subtitle.observeNonNull(viewLifecycleOwner) { updateSubtitle(this, it) }
        viewModel.alternativeSubtitle.observeNonNull(viewLifecycleOwner) { updateSubtitle(this, it) }

        productFilterBar = root.findViewById(R.id.check_products_filter)
        val dividerTopOfProductSubitems = root.findViewById<View>(R.id.divider_top_of_product_subitems)

        bindVisibility(productFilterBar!!, viewModel.productFilterVisible)
        // With one tab, the divider follows the product filter's visibility instead of being
        // forced visible.
        if (tabs.size == 1) {
            bindVisibility(dividerTopOfProductSubitems, viewModel.productFilterVisible)
        }

        // Product selection in the options overlay starts hidden; the filter state observers
        // decide what is shown later.
        optionsView!!.setProductFilterVisibilty(false)
        val lpd = MaskLiveDataHolder(ProductSet.getDefault(), viewModel.availableProducts, GroupResolver.GroupType.STB_RESULT)

        lpd.filterState.observe(viewLifecycleOwner, MaskLiveDataHolder.ObserverAdapter(ProductFilterHandler(productFilterBar!!, lpd)))
        lpd.filterState.observe(viewLifecycleOwner, MaskLiveDataHolder.ObserverAdapter(OptionsProductFilterBinder(optionsView!!, lpd)))
        viewModel.availableProducts.observe(viewLifecycleOwner, AvailableProductsObserver(this))
        viewModel.selectedProducts.observe(viewLifecycleOwner, SelectedProductsObserver(this))

        productFilterBar!!.setStretchItems(true)
        // The current selection is pushed to the bar once here, because the observer may not fire
        // before the first layout.
        if (viewModel.selectedProducts.getValue() != null) {
            productFilterBar!!.setSelectedProducts(viewModel.selectedProducts.getValue() as ProductSet)
        }

        productFilterBar!!.setSelectionChangedListener(SwitchingConsumer(viewModel))
        optionsView!!.setOnSelectionChangedListener(SwitchingConsumer(viewModel))

        val productLine = root.findViewById<JourneyDirectionView>(R.id.journey_details_head)

        if (productLine != null) {
            val focusedJourney = viewModel.focusedJourney
            ViewUtils.setVisible(productLine, focusedJourney != null)
            productLine.setJourney(focusedJourney, false)
            val ctx = requireContext()

            var depArrTimes: String? = null
            val junction = viewModel.requestParams.stop

            if (junction != null) {
                val depArrTimesBuilder = StringBuilder()
                val arrTime = StringUtils.getStopTime(ctx, junction.getArrivalTime(), false)
                val depTime = StringUtils.getStopTime(ctx, junction.getDepartureTime(), false)

                // The assertions assume getStopTime never returns null; an empty string means
                // there is no time.
                if (arrTime!!.isNotEmpty()) {
                    depArrTimesBuilder.append(ctx.getString(R.string.haf_stationtable_journey_arr_time, arrTime))
                }

                if (depTime!!.isNotEmpty()) {
                    if (depArrTimesBuilder.isNotEmpty()) {
                        depArrTimesBuilder.append(", ")
                    }

                    depArrTimesBuilder.append(ctx.getString(R.string.haf_stationtable_journey_dep_time, depTime))
                }

                // A stop with neither an arrival nor a departure time is shown as a pass-through.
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
        // Listeners are detached only while a view exists, so a destroyed view does not call back
        // into the view model.
        if (view != null) {
            optionsView?.setOnSelectionChangedListener(null)
            productFilterBar?.setSelectionChangedListener(null)
        }

        super.onDestroyView()

        // The current page is saved after super so that it can be restored when the view is
        // recreated; a missing pager stores -1, which makes onCreateView fall back to the initial
        // tab.
        currentTab = tabHostController!!.viewPager?.currentItem ?: -1
    }

    /**
     * Each tab gets its own copy of the request with the direction set, together with the current
     * countdown and grouping flags as they stand; a null flag counts as false.
     */
    fun createTabFragment(config: JourneyRequestConfig, isDeparture: Boolean): StationTableListFragment {
        val isCountdownEnabled = isItTrue(viewModel.countdownEnabled.getValue())
        val isGroupedEnabled = isItTrue(viewModel.groupedEnabled.getValue())

        val stationTableListFragment = StationTableListFragment()
        stationTableListFragment.setArguments(bundleOf(
                "ARG_IS_DEPARTURE" to isDeparture,
                "ARG_REQUEST_PARAMS" to config.copy(isDeparture = isDeparture).serialize(0),
                "ARG_COUNTDOWN_ENABLED" to isCountdownEnabled,
                "ARG_GROUPED_ENABLED" to isGroupedEnabled
        ))
        return stationTableListFragment
    }

    inner class LocationHeadClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // jump to "Info" tab
            val infoTabPosition = tabPositions.get(StationTab.INFO)
            // If the Info tab exists, the pager switches to it; otherwise the location info is
            // opened as a separate screen.
            if (infoTabPosition != null) {
                tabHostController!!.viewPager?.setCurrentItem(infoTabPosition, false)
            } else {
                // no info tab here, so open the location info in a new screen
                val request = StationTableArgs(null, StationTab.INFO)
                val screen = TabFragmentFactory.createForRequest(request, viewModel.requestParams, false)
                ScreenNavigation.from(this@StationTableOverviewFragment).show(screen, 7)
            }
        }
    }
}
