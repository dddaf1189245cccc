/*
 * Handles the last known device position for a location flyout. It stores the point as the view
 * model's selected result and refreshes the favorite state. When quick walk is enabled and the
 * location is map-selectable, it shows the quick-walk footer button only for a nearby, accurate
 * fix.
 */
package talnolor

import android.view.View
import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.distanceInMeters

class QuickWalkLocationCallback(val screen: LocationFlyout, val context : Location) : LocationService.LastLocationCallback {

    override fun set(positioning: GeoPositioning?) {
        screen.locationViewModel?.setSelectedResult(positioning?.point)
        screen.locationView?.updateFavoriteState()

        if (screen.mapConfiguration.isQuickWalkButtonEnabled && context.isMapSelectable) {
            // Quick walk only for an accurate position within 1 km of the location
            val showQuickWalk = positioning != null && positioning.point != context.geoPoint && positioning.accuracyType == GeoPositioning.AccuracyType.METERS && positioning.accuracy <= 50 && run {
                val geoPoint = context.geoPoint
                geoPoint != null && distanceInMeters(positioning.point, geoPoint) <= 1000
            }
            // The footer is shown only when setup returns true and the footer is not already
            // visible.
            if (screen.setupFooterButton(
                    R.id.button_map_flyout_mobilitymap_quickwalk,
                    null,
                    showQuickWalk,
                    false
                ) &&
                screen.footerView.visibility != View.VISIBLE
            ) {
                screen.footerView.visibility = View.VISIBLE
            }
        }
    }
}
