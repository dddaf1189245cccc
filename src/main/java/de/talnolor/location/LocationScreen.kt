/*
 * Shows a location's station tables in a tab pager, together with a location header, an options
 * overlay, a product filter, a journey head and an optional live map. onAttach registers three
 * hidden menu actions, and onCreateView inflates the layout, builds the tabs from tabItems and
 * wires LiveData from locationViewModel to observers. AppConfig keys decide which of these parts
 * get wired. As a MapContentCallback, the screen places and removes a marker for the view model's
 * location and keeps its handle in mapLocationHandle. onDestroyView detaches the selection
 * listeners and stores the current page in selectedTab, which the next onCreateView selects again.
 * locationViewModel and tabItems are dereferenced with !!, so they must be non-null before the
 * view is created.
 */
package de.talnolor.location

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Transformations
import callbacks.MoreVisibilityCallback
import callbacks.ScreenCallback
import de.talnolor.app.MainConfig
import de.talnolor.app.screennavigation.ScreenNavigation
import de.talnolor.common.R
import de.talnolor.location.stationtable.StationTableOverviewOptions
import de.talnolor.location.stationtable.view.ProductFilterBar
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.trm.TrmLocationType
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.ui.view.LocationView
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.ui.view.TabbedViewPagerHelper
import de.talnolor.utils.AppUtils
import extensions.setViewVisible
import livedata.bindVisibility
import liveupdates.updateValue
import locationoverview.DescriptionObserver
import locationoverview.FilterRequestFunction
import locationoverview.JourneyHeadObserver
import locationoverview.LoadingObserver
import locationoverview.LocationOverviewViewModel
import locationoverview.LocationScreenObserver
import locationoverview.LocationViewObserver
import locationoverview.MenuClickHandler
import locationoverview.OptionsCallback
import mapcamera.CameraMode
import maphandles.LocationHandle
import screens.BaseScreen
import screens.MapContentCallback
import screens.MenuAction
import screens.ScreenHelper
import screens.ScreenSetup
import selection.FilterSelectionListener
import shared.AppConfig
import shared.FilterBarObserver
import shared.TabSelectionObserver
import tabs.TabItem
import trmparams.TrmLocationParams
import java.util.ArrayList
import java.util.Arrays
import java.util.Hashtable
import de.talnolor.android.R as AndroidR

/**
 * displays stationtables in tabs.
 */
open class LocationScreen : BaseScreen(), MapContentCallback {

    /**
     * Created in onCreateView; onDestroyView reads its pager to remember the current tab.
     */
    private var tabHelper: TabbedViewPagerHelper? = null
    private var locationViewModel: LocationOverviewViewModel? = null
    private var overviewContainer: View? = null
    /**
     * Picks how many stored locations createLocationQuery asks for.
     */
    private var compact = false
    /**
     * Handle of the marker added by showLocation, nulled again by clearLocationMarker.
     */
    private var mapLocationHandle: LocationHandle? = null
    private var overviewOptions: StationTableOverviewOptions? = null
    private var optionsAction: MenuAction? = null
    private var mapAction: MenuAction? = null
    private var listAction: MenuAction? = null
    /**
     * Tab that onCreateView selects; onDestroyView sets it to the current page, or -1 when there
     * is no pager.
     */
    private var selectedTab = 0
    /**
     * InfoClickListener looks up the INFO tab here; a Hashtable accepts no null keys or values.
     */
    private val tabIndexByType: MutableMap<LocationTab, Int> = Hashtable()
    private var tabItems: List<TabItem>? = null
    /**
     * Created at most once per screen instance, because onCreateView only builds it while it is
     * null.
     */
    private var livemapScreen: MapScreen? = null
    private var livemapModel: MapViewModel? = null
    /**
     * Marker on the live map, removed by destroyObserver when the live map screen is destroyed.
     */
    private var livemapLocationHandle: LocationHandle? = null

    override fun createLocationQuery(): TrmLocationParams? {
        // Requests 8 stored locations in compact mode and 5 otherwise, as DEPARTURE locations
        // around the view model's current location.
        val storeLocations = if (compact) 8 else 5
        return TrmLocationParams(storeLocations, TrmLocationType.DEPARTURE, locationViewModel!!.location.value)
    }

    /**
     * Registered on the live map screen's lifecycle. On ON_DESTROY it removes the live map marker,
     * but only if a model was created.
     */
    private val destroyObserver: LifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event === Lifecycle.Event.ON_DESTROY) {
                if (livemapLocationHandle != null && livemapModel != null) {
                    livemapLocationHandle!!.remove()
                }
                // Unregisters itself on every destroy, whether or not a marker existed, so it runs
                // only once.
                owner.lifecycle.removeObserver(this)
            }
        }
    }

    /**
     * Removes the marker through both routes: through the model when one is given, and through the
     * held handle, which works even when the model is null.
     */
    private fun clearLocationMarker(model: MapViewModel?) {
        val loc = locationViewModel!!.location.value
        model?.removeLocation(loc)
        if (mapLocationHandle != null) {
            mapLocationHandle!!.remove()
            mapLocationHandle = null
        }
    }

    /**
     * Clearing first means repeated calls replace the marker instead of stacking them. Returns
     * true even when no model or location was available.
     */
    override fun showLocation(model: MapViewModel?): Boolean {
        clearLocationMarker(model)
        val loc = locationViewModel!!.location.value
        if (model != null && loc != null) {
            model.selectLocation(loc, true)
            mapLocationHandle = model.addLocation(loc)
        }
        return true
    }

    override fun onMapClosed(model: MapViewModel?) {
        clearLocationMarker(model)
    }

    /**
     * handlesTitle is set because onCreateView sets the title itself. The indices 0, 1 and 2
     * passed to MenuClickHandler tell the options, map and list actions apart. All three actions
     * start hidden.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        handlesTitle = true
        val infoCreator = ScreenHelper(this)
        setScreenCallback(ScreenCallback(this, infoCreator))
        // Init the menu actions
        optionsAction = addMenuAction(
            R.string.haf_options,
            AndroidR.drawable.haf_action_stationtable_filter,
            0,
            MenuClickHandler(this, 0)
        ).setVisible(false)
        // The map and list actions share the same third argument, 5.
        mapAction = addMenuAction(R.string.haf_show_map, R.drawable.haf_action_map, 5, MenuClickHandler(this, 1))
            .setVisible(false)
        listAction = addMenuAction(
            R.string.haf_show_list,
            AndroidR.drawable.haf_action_connection,
            5,
            MenuClickHandler(this, 2)
        ).setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here; the container attaches the returned view.
        val ret = inflater.inflate(AndroidR.layout.haf_screen_location_overview, container, false)
        overviewContainer = ret.findViewById(R.id.location_overview_container)

        // Set up the tab pager
        tabHelper = TabbedViewPagerHelper(this).apply {
            // restoreSelection is false, so the tab chosen comes from selectTab(selectedTab)
            // rather than from saved pager state.
            userInputEnabled = true
            setup(ret, R.id.tabHost_view_stationtable, tabItems)
            restoreSelection = false
            selectTab(this@LocationScreen.selectedTab)
            observeSelection(viewLifecycleOwner, TabSelectionObserver(this@LocationScreen, 1))
        }

        ScreenSetup.forScreen(this).start()
        // A single tab gives its own title. Several tabs give the generic result title and show
        // the divider only when the config asks for it.
        if (tabItems!!.size == 1) {
            setTitle(tabItems!![0].titleResId)
        } else {
            // show the divider above the product filter bar depending on the configuration
            setViewVisible(ret.findViewById(R.id.divider_top_of_product_subitems), AppConfig.instance.hasProductDivider())
            setTitle(R.string.haf_title_stationtable_result)
        }
        // The same condition is checked again further down before observing liveMapStates, so the
        // live map and its states appear together.
        if (AppConfig.instance.getBoolean("STATIONTABLE_LIVEMAP_COMMAND", false) && !AppUtils.mapsDisabled) {
            if (livemapScreen == null) {
                livemapScreen = MapScreen.newInstance("livemapdepstation")
                livemapScreen!!.lifecycle.addObserver(destroyObserver)
                // When the head has no location yet, no model is created and livemapModel stays
                // null, so destroyObserver skips the removal.
                val loc = locationViewModel!!.head.details.data.value?.location
                if (loc != null) {
                    // This changes the shared location object itself, so a location without an
                    // icon name shows the "default" icon.
                    if (TextUtils.isEmpty(loc.iconName)) {
                        loc.iconName = "default"
                    }
                    livemapModel = MapViewModel.forScreen(requireActivity(), livemapScreen, this)
                    livemapLocationHandle = livemapModel!!.addLocation(loc, CameraMode.ZOOM_ANIMATED)
                    updateValue(livemapModel!!.focusedLocation, loc)
                }
            }

        }
        // The overlay is optional in the layout; its flag and span lists feed observers 4 and 5.
        overviewOptions = ret.findViewById(R.id.opts_overlay)
        if (overviewOptions != null) {
            val list = locationViewModel!!.options
            list.flags.observe(viewLifecycleOwner, LocationScreenObserver(this, 4))
            list.spans.observe(viewLifecycleOwner, LocationScreenObserver(this, 5))

            overviewOptions!!.setCallback(OptionsCallback(this, list))
            overviewOptions!!.setCountdownVisibility(list.countdownVisible)
            overviewOptions!!.setGroupVisibilty(list.groupVisible)
            overviewOptions!!.setVisibilityCallback(MoreVisibilityCallback(this))
            // Only the value "OVERLAY" shows the product filter in the overlay, with observers 6
            // and 7. Any other value, or a missing key, hides it.
            when ("OVERLAY" == AppConfig.instance.properties.getString("STATION_TABLE_PRODUCT_FILTER_TYPE", null)) {
                true -> {
                    locationViewModel!!.productFilter.filter.observe(
                        viewLifecycleOwner,
                        LocationScreenObserver(this, 6)
                    )
                    locationViewModel!!.productFilter.categories.observe(
                        viewLifecycleOwner,
                        LocationScreenObserver(this, 7)
                    )

                    overviewOptions!!.setProductFilterVisibilty(true)
                    overviewOptions!!.setOnSelectionChangedListener(
                        FilterSelectionListener(locationViewModel!!.productFilter.filter)
                    )
                }

                else -> overviewOptions!!.setProductFilterVisibilty(false)
            }
        }
        val locHead = locationViewModel!!.head
        val locationHead: LocationView = ret.findViewById(R.id.root_location_head)
        locationHead.setOnClickListener(InfoClickListener())
        bindVisibility(locationHead, this, locHead.visible)
        locHead.viewUpdate.observe(viewLifecycleOwner, LocationViewObserver(this, locationHead))

        // With "DYNAMIC", switchMap issues a new filter request each time stationDetails changes,
        // and observer 0 receives the result.
        val filterConfig: String? = AppConfig.instance.properties.getString("STATION_TABLE_PRODUCT_FILTER_DATA", null)
        if ("DYNAMIC" == filterConfig) {
            Transformations.switchMap(locHead.stationDetails, FilterRequestFunction(locHead))
                .observe(viewLifecycleOwner, LocationScreenObserver(this, 0))
        }

        locHead.messages.observe(viewLifecycleOwner, LocationScreenObserver(this, 1))

        if (AppConfig.instance.getBoolean(
                "STATIONTABLE_LIVEMAP_COMMAND",
                false
            ) && !AppUtils.mapsDisabled
        ) {
            locHead.liveMapStates.observe(viewLifecycleOwner, LocationScreenObserver(this, 2))

        }
        locHead.stationDetails.observe(viewLifecycleOwner, LocationScreenObserver(this, 3))

        val descriptionView: OptionDescriptionView? =
            ret.findViewById(R.id.options_description)
        if (descriptionView != null) {
            val footer = locationViewModel!!.getRequestOptions(true).description
            bindVisibility(descriptionView, this, footer.visible)
            footer.text.observe(viewLifecycleOwner, DescriptionObserver(descriptionView, 0))

        }
        val productsBar: ProductFilterBar? =
            ret.findViewById(R.id.check_products_filter)
        val divider = ret.findViewById<View>(R.id.divider_top_of_product_subitems)
        val filterModel = locationViewModel!!.productFilter
        // The same config key is read here, so "BAR" and "OVERLAY" exclude each other. The bar
        // shows only when the layout has it and the value is "BAR"; otherwise it is hidden.
        if (productsBar != null && "BAR" == AppConfig.instance.properties.getString(
                "STATION_TABLE_PRODUCT_FILTER_TYPE",
                null
            )
        ) {
            filterModel.categories.observe(viewLifecycleOwner, LocationViewObserver(this, productsBar))
            filterModel.filter.observe(viewLifecycleOwner, FilterBarObserver(productsBar))
            // The loading observer also receives the divider, so it can show or hide the divider
            // along with the bar.
            locationViewModel!!.head.loading.observe(
                viewLifecycleOwner,
                LoadingObserver(this, filterModel, productsBar, divider)
            )

            productsBar.setStretchItems(true)
            productsBar.setSelectionChangedListener(
                FilterSelectionListener(
                    locationViewModel!!.productFilter.filter
                )
            )
        } else {
            setViewVisible(productsBar, false)
        }
        val journeyView: JourneyDirectionView? = ret.findViewById(R.id.journey_details_head)
        if (journeyView != null) {
            val journeyModel = locationViewModel!!.journeyHead
            bindVisibility(journeyView, this, journeyModel.visible)
            journeyModel.mode.observe(viewLifecycleOwner, JourneyHeadObserver(journeyView, 0))
            journeyModel.showDirection.observe(viewLifecycleOwner, JourneyHeadObserver(journeyView, 1))
        }
        return ret
    }

    /**
     * Listeners are cleared before super so that views which may outlive this call no longer write
     * into the view model's filter. The tab index is read after super, while tabHelper still holds
     * its pager.
     */
    override fun onDestroyView() {
        if (view != null) {
            val overlay: StationTableOverviewOptions? =
                view?.findViewById(R.id.opts_overlay)
            overlay?.setOnSelectionChangedListener(null)
            val bar: ProductFilterBar? =
                view?.findViewById(R.id.check_products_filter)
            bar?.setSelectionChangedListener(null)
        }
        super.onDestroyView()
        selectedTab = if (tabHelper!!.pager != null) tabHelper!!.pager?.currentItem ?: -1 else -1
    }

    /**
     * If the screen has an INFO tab, a click switches to it. Otherwise the click opens a new
     * screen whose only tab is INFO. Nothing happens while the head details are not loaded.
     */
    private inner class InfoClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val tabType = LocationTab.INFO
            val idx = tabIndexByType[tabType]
            if (idx != null) {
                tabHelper!!.selectTab(idx)
                return
            }
            val args = TabArgs(null, tabType)
            val fields =
                locationViewModel!!.head.details.data.value
            if (fields != null) {
                val screen = LocationScreenFactory.createScreen(
                    requireContext(),
                    args,
                    fields
                )
                (getScreenNavigation() as ScreenNavigation).navigateTo(screen, 7)
            }
        }
    }

    /**
     * Resolves the tabs to show. With station table tabs enabled, the order comes from
     * STATION_TABLE_TABS, kept only where the key is in tabs; a null tabs keeps them all. Example:
     * the config lists keys for X,Y,Z and tabs is [Y], which gives [Y]. An unknown key throws
     * IllegalArgumentException.
     */
    class TabArgs(
        tabs: Array<LocationTab>?,
        selected: LocationTab
    ) {
        var availableTabs: Array<LocationTab>
        val selectedTab: LocationTab

        init {
            val tabArr: Array<LocationTab>? = if (MainConfig.instance.hasStationTableTabs()) tabs else arrayOf(selected)
            val mayAdd = ArrayList<LocationTab>()
            if (MainConfig.instance.hasStationTableTabs()) {
                for (s in AppConfig.instance.getStringList("STATION_TABLE_TABS", "")) {
                    val mayType = LocationTab.byKey[s]
                        ?: throw IllegalArgumentException(s)
                    // Arrays.binarySearch requires tabArr to be sorted by the enums' natural order
                    // (declaration order); otherwise, tabs that are present may be missed.
                    if (tabArr == null || Arrays.binarySearch(tabArr, mayType) >= 0) {
                        mayAdd.add(mayType)
                    }
                }
                availableTabs = mayAdd.toTypedArray()
            } else {
                // Without station table tabs, tabArr is arrayOf(selected), so it is never null
                // here.
                availableTabs = tabArr!!
            }

            // A selection that is not available falls back to the first tab. An empty
            // availableTabs throws at index 0.
            selectedTab = if (availableTabs.contains(selected)) selected else availableTabs[0]
        }
    }

    companion object {
        @JvmField
        val TAB_NONE = 0
    }
}
