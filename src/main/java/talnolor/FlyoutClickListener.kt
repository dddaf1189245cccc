/*
 * Handles taps on the map flyout's buttons for one location by checking the view id: station
 * board, reachability toggle, start, destination and via for route planning, live map station
 * filter, quick walk and tariff link. Most branches also send a tracking event. Start and
 * destination go through setRoutePoints, which first resolves each location to its main location.
 * The reachability branch keeps its overlay between taps and keeps the optional flyout's loading
 * flag and legend in step with the button's selected state.
 */
package talnolor

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.history.History
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValueOnUiThread
import de.talnolor.maps.component.MapComponent
import de.talnolor.model.Location
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ViewUtils

class FlyoutClickListener(
    val activity: FragmentActivity,
    val viewNavigation: ViewNavigation,
    val mapComponent: MapComponent,
    val mapViewModel: MapViewModel,
    val quickWalkTask: QuickWalkTask?,
    var location: Location
) : View.OnClickListener {
    /**
     * Created on the first enable tap and reused after that; a disable tap only removes its
     * overlay.
     */
    var reachabilityOverlay: ReachabilityOverlay? = null
    /**
     * Assigned from outside; while null, reachability taps update only the button and overlay.
     */
    var reachabilityFlyout: ReachabilityFlyoutHolder? = null
    /**
     * Passed as is to loadReachability, so it may be null there.
     */
    var reachabilityHandler: ReachabilityHandler? = null

    fun setRoutePoints(start: Location?, destination: Location?) {
        val s = start?.getMainOrSelf()
        val d = destination?.getMainOrSelf()
        // Goes on when at least one of the two points is present; each present point is set on its
        // own.
        if ((s ?: d) != null) {
            val viewNavigation = this.viewNavigation
            val activity = this.activity
            s?.let {
                // true marks the start point; the destination call below passes false.
                RouteLocationHelper.setRequestLocation(it, true, activity, viewNavigation)
            }
            d?.let {
                RouteLocationHelper.setRequestLocation(it, false, activity, viewNavigation)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.button_map_flyout_mobilitymap_stboard) {
            location.getMainOrSelf().let { mainOrSelf ->
                History.add(mainOrSelf)
                val navigation = viewNavigation
                // The default is true, so with the key absent requestNow is false and the station
                // board gets a null time; only a false setting passes the current time.
                val requestNow = !MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)
                Navigation.showStationBoard(
                    navigation, JourneyRequestConfig(
                        mainOrSelf,
                        if (requestNow) DateTimeUtils.nowAsSystemDateTime() else null,
                        true
                    ), true, false
                )
                Webbug.trackEvent("mapflyout-stationboard-pressed")
            }
        } else if (v.id == R.id.button_map_flyout_mobilitymap_reachability) {
            // Holds the state after this tap: an unselected button becomes enabled, a selected one
            // becomes disabled.
            val shouldShowEnabled = !v.isSelected
            if (!v.isSelected) {
                Webbug.trackEvent("mapflyout-reachability-enabled")
                v.isSelected = true
                if (reachabilityOverlay == null) {
                    reachabilityOverlay =
                        ReachabilityOverlay(activity, mapViewModel, mapComponent)
                }
                // Loads for the current location each time reachability is switched on.
                reachabilityOverlay!!.loadReachability(location, reachabilityHandler)
            } else {
                Webbug.trackEvent("mapflyout-reachability-disabled")
                v.isSelected = false
                reachabilityOverlay?.removeOverlay()
            }
            // Loading flag and legend visibility follow the new state; the flyout content is
            // refreshed only while this flyout is its current content provider.
            if (reachabilityFlyout != null) {
                val flyout = reachabilityFlyout!!.locationFlyout
                flyout.reachabilityLoading = shouldShowEnabled
                flyout.reachabilityLegend?.setLoading(shouldShowEnabled)
                ViewUtils.setVisible(flyout.reachabilityLegend, shouldShowEnabled)
                flyout.flyout?.let { flyout1 ->
                    if (flyout1.getContentProvider() == flyout) {
                        flyout1.refreshContent(flyout)
                    }
                }
            }
        } else if (v.id == R.id.button_map_flyout_mobilitymap_as_destination) {
            setRoutePoints(null, location)
            Webbug.trackEvent("mapflyout-destination-pressed")
        } else if (v.id == R.id.button_map_flyout_mobilitymap_as_start) {
            setRoutePoints(location, null)
            Webbug.trackEvent("mapflyout-start-pressed")
        } else if (v.id == R.id.button_map_flyout_mobilitymap_as_via) {
            val newVia = location
            val viaList = ConnectionRequestParams().getViaLocations()
            // indexOf gives the first empty via slot; -1 means every slot is taken, which shows
            // the limit dialog.
            val emptyPos = viaList.indexOf(null)
            if (emptyPos > -1) {
                // With no connection request model the via is silently dropped, though the event
                // below is still tracked.
                mapViewModel.connectionRequestModel?.let {
                    AppUtils.runOnUiThread(AddViaRunnable(
                        it,
                        newVia,
                        emptyPos
                    ))
                }
            } else {
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.haf_via_count_exceeded_title)
                builder.setMessage(R.string.haf_via_count_exceeded_descr)
                builder.setPositiveButton(R.string.haf_ok, DismissOnClickListener3())
                // The negative button hands this listener to ViaLimitSearchListener.
                builder.setNegativeButton(R.string.haf_via_count_exceeded_btn_to_search,
                    ViaLimitSearchListener(this)
                )
                builder.create().show()
            }
            Webbug.trackEvent("mapflyout-via-pressed")
        } else if (v.id == R.id.button_map_flyout_mobilitymap_livemap_filter) {
            // Nothing happens while the active flag has no value; otherwise the inverted flag is
            // posted to stationFilterEnabled and a matching on or off message is shown.
            mapViewModel.stationFilterActive.value?.let { active ->
                val newVal = !(active as Boolean)
                postValueOnUiThread(mapViewModel.stationFilterEnabled, newVal)
                mapViewModel.postMessage(if (newVal)
                    R.string.haf_descr_map_livemap_stationfilter_on
                else
                    R.string.haf_descr_map_livemap_stationfilter_off
                )
                mapViewModel.getMapConfiguration()?.liveMapConfiguration?.let { liveMapOptions ->
                    if (liveMapOptions.getStationFilter() && liveMapOptions.getStationFilterAsButton()) {
                        v.isSelected = newVal
                    }
                }
            }
        } else if (v.id == R.id.button_map_flyout_mobilitymap_quickwalk) {
            // Without a quick walk task the tap does nothing and nothing is tracked.
            quickWalkTask?.let {
                Webbug.trackEvent("mapflyout-quickwalk-pressed")
                it.execute(location)
            }
        } else if (v.id == R.id.button_map_flyout_mobilitymap_tariffs) {
            // When no link can be built for the location, nothing opens.
            ExternalLinkFactory(activity, viewNavigation).createLocationLink(location)?.open()
        }
    }
}
