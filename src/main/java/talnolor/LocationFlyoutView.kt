/*
 * Builds a map flyout for a single location. The constructor inflates a header that holds a
 * location view and a footer of action buttons, and refresh binds the current location to both.
 * Each button's visibility comes from bit flags in flags, combined with configuration switches and
 * whether the location is map-selectable. The footer is hidden when no button stays visible.
 * Clicks on every button go to one FlyoutClickListener, which also holds any reachability overlay
 * that onClosed removes.
 */
package talnolor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.ViewUtils

internal class LocationFlyoutView(
    activity: FragmentActivity,
    viewNavigation: ViewNavigation,
    location: Location,
    mapViewModel: MapViewModel,
    mapComponent: MapComponent,
    val flags: Int,
) : LocationFlyoutProvider(activity, location, mapViewModel) {
    /**
     * Single click handler shared by the footer buttons; refresh updates its location each time.
     */
    private val actions: FlyoutClickListener

    override val footerView: View
    @SuppressLint("InflateParams")
    override val headerView: View
    private val locationView: LocationView?

    override val displayMode: HasMG

    init {
        actions = FlyoutClickListener(
            activity,
            viewNavigation,
            mapComponent,
            mapViewModel,
            null,
            location
        )
        this.displayMode = HasMG.LOCATION

        val flyoutView: View = LayoutInflater.from(activity)
            .inflate(R.layout.haf_simple_location_flyout_header, null, false)
        locationView = flyoutView.findViewById(R.id.view_map_flyout_simple_header)
        // Assigns the inherited view property to the loading progress indicator inside the header.
        view = flyoutView.findViewById(R.id.progress_location_loading)
        headerView = flyoutView

        val buttons: View = View.inflate(
            activity,
            R.layout.haf_flyout_mobilitymap_location_footer, null
        )
        footerView = buttons

        // Stores the location in the inherited property, where refresh reads it.
        this.location = location
    }

    override val fragment: androidx.fragment.app.f?
        get() = null

    override fun createView(container: ViewGroup): View? {
        return null
    }

    override fun onClosed(animated: Boolean, userInteraction: Boolean) {
        super.onClosed(animated, userInteraction)

        // Removes any reachability overlay held by the click listener once the flyout closes.
        if (this.actions.getReachabilityOverlay() != null) {
            this.actions.getReachabilityOverlay()?.removeOverlay() // Remove overlay
        }
    }

    override val isHeaderEnabled: Boolean
        get() = false

    /**
     * Shows or hides the footer button with the given id and attaches the shared listener only
     * when active. It returns whether the button ended up visible, since visibility 0 is
     * View.VISIBLE. A button that is missing from the footer counts as not visible.
     */
    private fun setupButton(view: Int, active: Boolean): Boolean {
        var active = active
        val button = this.footerView.findViewById<View>(view)
        if (button == null) {
            active = false
        } else {
            if (active) {
                button.setOnClickListener(this.actions)
            }
            ViewUtils.setVisible(button, active)
            active = button.visibility == 0
        }
        return active
    }

    /**
     * Rebinds the location to the click listener and header, requests the last known position for
     * the view model, then recomputes which footer buttons are shown.
     */
    override fun refresh() {
        val location: Location = this.location
        this.actions.setLocation(location)

        val viewModel = LocationViewModel(
            this.context,
            location
        )
        if (locationView != null) {
            locationView.setViewModel(viewModel)
        }
        if (locationView != null) {
            attachFavoriteClickListener(locationView)
        }

        SimpleCurrentPositionResolver(this.context)
            .getLastPosition(LastLocationListener2(viewModel, this))
        val linkingRestricted: Boolean = MainConfig.instance.isLinkingRestricted()
        // Flag bits are 1 for start, 2 for destination, 4 for station table and 8 for via. For
        // example, flags = 5 allows the start and station table buttons, subject to the other
        // conditions.
        val showAsStart = (this.flags and 1) == 1 && !linkingRestricted && location.isMapSelectable
        val showAsDestination =
            (this.flags and 2) == 2 && !linkingRestricted && location.isMapSelectable
        // The via button also needs a station and the SHOW_VIA_BUTTON_FLYOUT setting, which
        // defaults to false.
        val showAsVia: Boolean =
            (this.flags and 8) == 8 && !linkingRestricted && location.getType() === LocationType.STATION && MainConfig.instance.getBoolean(
                "SHOW_VIA_BUTTON_FLYOUT",
                false
            ) && location.isMapSelectable
        val reachability: Boolean =
            this.mapViewModel.getMapConfiguration()?.getReachability() != null && location.isMapSelectable
        val preventStationTableCall: Boolean =
            MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)
        val showStationTable =
            (this.flags and 4) == 4 && !preventStationTableCall && location.getType() === LocationType.STATION && location.isMapSelectable
        // Uses the non-short-circuit or so that every setupButton call runs and each button's
        // visibility is updated, rather than stopping at the first visible one.
        val hasVisibleButtons =
            (setupButton(
                R.id.button_map_flyout_mobilitymap_stboard,
                showStationTable
            ) or setupButton(
                R.id.button_map_flyout_mobilitymap_as_destination,
                showAsDestination
            )
                    or setupButton(R.id.button_map_flyout_mobilitymap_as_start, showAsStart)
                    or setupButton(R.id.button_map_flyout_mobilitymap_as_via, showAsVia)
                    or setupButton(
                R.id.button_map_flyout_mobilitymap_reachability,
                reachability
            ))
        // The live map filter button is hidden in this flyout whatever the flags are.
        ViewUtils.setVisible(footerView.findViewById(R.id.button_map_flyout_mobilitymap_livemap_filter), false)
        // The footer is hidden when no button is visible and shown again otherwise.
        if (!hasVisibleButtons) {
            this.footerView.visibility = View.GONE
        } else {
            this.footerView.visibility = View.VISIBLE
        }
    }
}
