/*
 * Builds the header and footer of a map flyout for one location and decides what the flyout body
 * shows. The constructor inflates both views, wires the click controller and its listeners, and
 * finally hands the location to setLocation. updateViews picks the body: the first expanded
 * content provider that returns content wins, and otherwise a departures fragment is built for
 * station locations. It then sets each footer button's visibility and hides the footer when none
 * is shown. onShow and onHide start and stop location-dependent work, and onHide also cancels
 * reachability loading, any pending permission request and the service area job.
 */
package talnolor

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.trigger
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.view.ReachabilityLegendView
import de.talnolor.model.Location
import de.talnolor.model.LocationKind
import de.talnolor.ui.view.FlyoutFooterButton
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.ViewUtils
import java.util.Locale

/**
 * A [LocationFlyoutProvider] for the live map with support for opening a [StationTableResultFragment]
 * and support for [ExpandedContentProvider]s.
 */
class LocationFlyout(
    activity: FragmentActivity,
    private val viewNavigation: ViewNavigation,
    location: Location,
    activityResultLauncher: ActivityResultLauncher<Array<String>>,
    mapViewModel: MapViewModel,
    private val mapConfiguration: MapConfiguration,
    mapComponent: MapComponent,
    private val expandedContentProviders: List<ExpandedContentProvider>,
    ) : LocationFlyoutProvider(activity, location, mapViewModel), MapViewModelHolder {

    /**
     * Kept as a field because updateViews builds a LocationLinkProvider from it.
     */
    private val activity: FragmentActivity = activity

    private val locationPermissions = LocationPermissionHelper(activity, activityResultLauncher, mapViewModel)
    override val flyoutType = LocationType.LOCATION

    /**
     * While true, onLocationUpdated triggers no requests; onShow resets it to false.
     */
    var updatesPaused = false

    /**
     * Controller that handles the flyout click interactions
     */
    private val mapFlyoutController =
        FlyoutClickListener(activity, viewNavigation, mapComponent, mapViewModel, locationPermissions, location)

    /**
     * Fragment to display departures in the flyout
     */
    private var departuresFragment: StationTableResultFragment? = null

    /**
     * Location the current departuresFragment was built for; a different location forces a new
     * fragment even if one exists.
     */
    private var lastLocation: Location? = null

    /**
     * The active [LocationFlyoutContent], which is used instead of the [departuresFragment]
     */
    private var activeContent: LocationFlyoutContent? = null

    /**
     * Replaced with a new instance on every updateViews call and handed to locationView.
     */
    private var locationViewModel: LocationViewModel? = null

    /**
     * Flag that indicates that the calculating reachability view should be shown, when the flyout is opened.
     */
    var reachabilityLoading = false
    /**
     * These views are looked up by id and may be absent, so they are nullable and are used through
     * ?. or ViewUtils.
     */
    private val reachabilityLegend: ReachabilityLegendView?
    private val locationView: LocationView?
    @SuppressLint("ClickableViewAccessibility")
    private val headerView: View
    private val footerView: View
    private val reachabilityButton: View?
    private val externalLinkButton: TextView?

    private val liveMapReachable: Boolean = mapConfiguration.liveMapConfiguration?.let {
        // Evaluated once at construction. It is true only when a live map configuration exists, is
        // enabled and switchable, and the view model's live map state is currently enabled; a
        // missing configuration or state gives false.
        it.isEnabled() && it.isSwitchable() && mapViewModel.liveMapState.value?.enabled == true
    } ?: false

    /**
     * Cleared in onHide after its job is cancelled.
     */
    private var serviceAreaJob: TrackingSession? = null

    init {

        val headerLayout =
            View.inflate(activity, R.layout.haf_flyout_mobilitymap_location_header, null)
        val liveMapConfiguration = mapConfiguration.liveMapConfiguration
        locationView =
            headerLayout.findViewById(R.id.view_map_flyout_mobilitymap_header)
        reachabilityLegend =
            headerLayout.findViewById(R.id.view_map_flyout_mobilitymap_reachability_legend)
        progressView = headerLayout.findViewById(R.id.progress_location_loading)
        // Header touches go to a HeaderTouchListener that receives this flyout.
        headerLayout.setOnTouchListener(HeaderTouchListener(this))
        // The legend's maximum duration is set only when a reachability configuration exists.
        mapConfiguration.reachability
                ?.let {
                    reachabilityLegend?.setMaxDuration(it.getMaxDuration())
                }
        headerView = headerLayout

        val footerLayout =
            View.inflate(activity, R.layout.haf_flyout_mobilitymap_location_footer, null)
        reachabilityButton =
            footerLayout.findViewById(R.id.button_map_flyout_mobilitymap_reachability)
        externalLinkButton = footerLayout.findViewById(R.id.button_map_flyout_mobilitymap_external_link)
        mapFlyoutController.stateListener = FlyoutControllerListener(this)
        mapFlyoutController.actionListener = FlyoutControllerCallback(this)

        // When the live map is enabled but cannot be toggled from this flyout, it is made visible
        // right away.
        if (liveMapConfiguration?.isEnabled() == true && !liveMapReachable) {
            mapViewModel.liveMapVisible.updateValue(true)
        }

        footerView = footerLayout
        setLocation(location)
    }

    override fun getContentFragment(): Fragment? {
        return departuresFragment
    }

    override fun getContentView(container: ViewGroup): View? {
        // The departures fragment takes precedence; the active content's view is returned only
        // when no fragment is set.
        return if (departuresFragment == null) activeContent?.view else null
    }

    override fun getHeaderView(): View = headerView

    override fun getFooterView(): View {
        return footerView
    }

    override fun getTrackingKey(): String {
        // Content-specific keys win. Otherwise the kind name is lowercased with Locale.ROOT, so
        // STATION gives "station" on any device locale. CURRENT_POS gives "currentpos", and any
        // other kind gives "location".
        return activeContent?.getTrackingKey() ?: when (location.getKind()) {
            LocationKind.STATION,
            LocationKind.ADDRESS,
            LocationKind.POI,
            LocationKind.COORDINATE -> location.getKind().toString().lowercase(Locale.ROOT)
            LocationKind.CURRENT_POS -> "currentpos"
            else -> "location"
        }
    }

    override fun hasContent() = activeContent != null || departuresFragment != null

    override fun hasExpandedContent(): Boolean = activeContent is ExpandedFlyoutContent

    override fun onResume() {
        super.onResume()
        activeContent?.resume()
    }

    override fun onPause() {
        super.onPause()
        activeContent?.pause()
    }

    override fun onShow(owner: LifecycleOwner) {
        super.onShow(owner)
        updatesPaused = false
        // Refreshes location-dependent requests off the UI thread each time the flyout is shown.
        ConcurrencyUtils.runOnBackgroundThread { onLocationUpdated(location) }
        // Resumes a reachability calculation flagged before the flyout opened; reachabilityLoader
        // must be non-null here, or !! throws.
        if (reachabilityLoading) {
            mapFlyoutController.reachabilityLoader!!.load(location, ::onReachabilityResult)
        }
    }

    override fun onHide(immediately: Boolean, byUser: Boolean) {
        super.onHide(immediately, byUser)

        val liveMapConfiguration = mapConfiguration.liveMapConfiguration
        // On close the live map is shown again when it is enabled and either not switchable or
        // toggled on.
        if (liveMapConfiguration != null && liveMapConfiguration.isEnabled()
            && (!liveMapConfiguration.isSwitchable() || mapViewModel.liveMapToggled.value == true)
        ) {
            mapViewModel.liveMapVisible.updateValue(true)
        }
        mapFlyoutController.reachabilityLoader?.cancel()

        // Marks the pending permission request as cancelled, stops its timeout and counts down its
        // latch so anything waiting on it is released; the request is then dropped.
        locationPermissions.pendingRequest?.run {
            cancelled = true
            timeout?.timer?.cancel()
            latch.countDown()
        }
        locationPermissions.pendingRequest = null

        // The service area is reset to NoServiceArea only when the session had a job.
        serviceAreaJob?.let { session ->
            session.job?.let {
                it.cancel(null)
                mapViewModel.updateServiceArea(NoServiceArea) // clear the service area when the flyout is closed
            }
            serviceAreaJob = null
        }
    }

    override fun onLocationUpdated(updatedLocation: Location) {
        // A null result triggers neither request; true triggers the gaia request and false the
        // area request.
        val hasGaia = updatedLocation.hasGaia()
        if (!updatesPaused && hasGaia != null) {
            if (hasGaia) {
                mapViewModel.gaiaRequest.trigger()
            } else {
                mapViewModel.areaRequest.trigger()
            }
        }
    }

    /**
     * Updates views to display correctly.
     */
    override fun updateViews() {
        // Reads location once so every step below uses the same value.
        val location = location
        mapFlyoutController.location = location
        locationViewModel = LocationViewModel(context, location).also {
            locationView?.setViewModel(it)
        }
        locationView?.let { ViewRefresher.refresh(it) }

        // check if we want to show a different fragment or content
        var contentFound = false
        // Each provider's result is written to activeContent, so when all providers return null
        // the active content ends up null. The first non-null content stops the loop and clears
        // the departures fragment. With no providers at all, activeContent keeps its earlier
        // value.
        for (contentProvider in expandedContentProviders) {
            val newContent = contentProvider.createContent(location)
            activeContent = newContent
            if (newContent == null) continue
            departuresFragment = null
            // A provider without a title sets the header title to an empty string.
            locationViewModel?.title?.value = contentProvider.getTitle(location) ?: ""

            locationView?.let { AppUtils.runOnUiThread(LocationViewUpdater(it)) }
            locationView?.let { ViewRefresher.refresh(it) }

            activeContent?.listener = ContentChangeListener(this)
            contentFound = true
            break
        }

        // A departures fragment is built only when all of these hold: no expanded content was
        // found, and the station board is not disabled (a missing mobility map configuration
        // counts as enabled). The location must also be a station, and either no fragment exists
        // or the location differs from lastLocation.
        if (!contentFound
            && (mapConfiguration.mobilityMapConfiguration?.isStationBoardDisabled() != true)
            && (location.getKind() == LocationKind.STATION && (departuresFragment == null || lastLocation != location))) {
            // In now mode no request time is passed; otherwise the current time is fixed when the
            // fragment is built.
            val reqTime = if (requestNowSetsNowMode) null else DateTimeUtils.nowAsSystemDateTime()
            departuresFragment = StationTableResultFragment().apply {
                arguments = argumentsOf(
                    "ARG_IS_DEPARTURE" to true,
                    "ARG_REQUEST_PARAMS" to LocationRequestParams(
                        location = location, requestTime = reqTime, satBelowHideTime = true
                    ).withOptions(
                        onlyDepartures = true,
                    ).serialize(0),
                    "ARG_COUNTDOWN_ENABLED" to stationFlyoutCountdownDepartures,
                    "ARG_GROUPED_ENABLED" to stationFlyoutGroupedDepartures
                )
            }

            lastLocation = location
        }

        val showDepartures = !MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)
                && location.getKind() === LocationKind.STATION && location.isRoutable()

        val showReachable = location.isRoutable() && mapConfiguration.reachability != null
        ViewUtils.setVisible(reachabilityButton, showReachable)

        val showRequestAsStart = !MainConfig.instance.isMapOnly() && location.isRoutable()
        val showRequestAsDestination = !MainConfig.instance.isMapOnly() && location.isRoutable()

        val showRequestAsVia = !MainConfig.instance.isMapOnly()
                && MainConfig.instance.getBoolean("SHOW_VIA_BUTTON_FLYOUT", false)
                && location.getKind() === LocationKind.STATION && location.isRoutable()

        val uic = LocationLinkProvider(activity, viewNavigation).tariffLink(location)
        val showEAB = uic != null

        var hasButton = false
        // The non-short-circuit or makes every setupButton call run, which matters because
        // setupButton also hides buttons; hasButton becomes true if any one button is visible.
        hasButton = hasButton or setupButton(R.id.button_map_flyout_mobilitymap_stboard, null, showDepartures)
        hasButton = hasButton or setupButton(R.id.button_map_flyout_mobilitymap_reachability, null, showReachable)
        hasButton = hasButton or setupButton(R.id.button_map_flyout_mobilitymap_as_destination, null, showRequestAsStart)
        hasButton = hasButton or setupButton(R.id.button_map_flyout_mobilitymap_as_start, null, showRequestAsDestination)
        hasButton = hasButton or setupButton(R.id.button_map_flyout_mobilitymap_as_via, null, showRequestAsVia)
        hasButton = hasButton or setupButton(R.id.button_map_flyout_mobilitymap_livemap_filter, null, liveMapReachable)
        // Only the tariff button gets its text set, taken from the tariff link action's title.
        hasButton =
            hasButton or setupButton(R.id.button_map_flyout_mobilitymap_tariffs, uic?.action?.getTitle(), showEAB, true)

        // The footer is hidden when no button is visible and shown again otherwise.
        if (!hasButton) {
            footerView.visibility = View.GONE
        } else {
            footerView.visibility = View.VISIBLE
        }

        // Passes this flyout and the current location to a LastPositionCallback for the last known
        // position lookup.
        SimpleCurrentPositionResolver(context).getLastPosition(
            LastPositionCallback(this, location)
        )

        val link = LocationLinkProvider(activity, viewNavigation).externalLink(location)
        val hasExternalLinkMenu = link != null
        ViewUtils.setVisible(externalLinkButton, hasExternalLinkMenu)
        ViewUtils.setText(externalLinkButton, link?.action?.getTitle())
        ViewUtils.setOnClickListener(externalLinkButton, ExternalLinkClickListener(link))

        // Repeats the background request update for the possibly changed location.
        ConcurrencyUtils.runOnBackgroundThread { onLocationUpdated(location) }
        // refresh the flyout if it shows this provider
        flyout?.let {
            if (it.getProvider() == this) {
                it.refresh(this)
            }
        }
        // Content listeners are notified between the refresh and the invalidate of the shown
        // flyout.
        notifyContentChanged()
        // refresh the flyout if it shows this provider
        flyout?.let {
            if (it.getProvider() == this) {
                it.invalidate(this)
            }
        }
    }

    /**
     * Hides loading indicator when reachability was successfully calculated.
     *
     * @param success true when calculation successful
     */
    fun onReachabilityResult(success: Boolean) {
        // Looks the button up in the footer again, typed as FlyoutFooterButton, instead of using
        // the reachabilityButton field.
        val reachabilityButton =
            this.footerView.findViewById<FlyoutFooterButton>(R.id.button_map_flyout_mobilitymap_reachability)
        if (success) {
            reachabilityLegend?.setLoading(false)
        } else {
            // On failure the loading flag is reset so the next onShow does not restart loading.
            // The legend is hidden, the shown flyout is refreshed and the reachability button is
            // deselected.
            reachabilityLoading = false
            ViewUtils.setVisible(reachabilityLegend, false)
            flyout?.let {
                if (it.getProvider() == this) {
                    it.refresh(this)
                }
            }
            reachabilityButton?.isSelected = false
        }
    }

    /**
     * @param resId The button ressource id
     * @param text The button text
     * @param show if true, the button will be shown
     * @param toString if true, the button text is set
     * @return true if the button is visible
     */
    fun setupButton(resId: Int, text: String?, show: Boolean, toString: Boolean = false): Boolean {
        // A button missing from the footer counts as not visible and returns false.
        val button = footerView.findViewById<FlyoutFooterButton>(resId)
        if (button != null) {
            if (show) {
                // With toString false the existing label is kept; with true the text is set even
                // when it is null.
                if (toString) {
                    button.text = text
                }
                // Every visible button shares mapFlyoutController as its click listener.
                button.setOnClickListener(mapFlyoutController)
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
            if (button.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    override fun canUpdate(): Boolean = false

    override fun onPermissionResult(result: Map<String, Boolean>) {
        locationPermissions.onPermissionResult(result)
    }

    companion object {

        /**
         * If true, departures are requested without a fixed request time, i.e. in now mode.
         */
        private val requestNowSetsNowMode =
            MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)

        /**
         * Read from MainConfig once, when the companion is initialized; defaults to false.
         */
        private val stationFlyoutCountdownDepartures =
            MainConfig.instance.getBoolean("STATION_FLYOUT_COUNTDOWN_DEPARTURES", false)

        /**
         * Read once like the value above; defaults to true.
         */
        private val stationFlyoutGroupedDepartures =
            MainConfig.instance.getBoolean("STATION_FLYOUT_GROUPED_DEPARTURES", true)
    }
}
