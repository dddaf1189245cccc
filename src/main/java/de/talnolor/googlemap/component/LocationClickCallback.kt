/*
 * Decides what a map tap means once the last known device location is available. If the
 * my-location layer is shown and the tap lands on the drawn location marker, it starts a
 * background lookup of the current position for the map view model. In every other case it sends
 * the view model a plain map click event at the tapped coordinates.
 */
package de.talnolor.googlemap.component

import android.view.ViewConfiguration
import com.google.android.gms.maps.model.LatLng
import de.talnolor.googlemap.R
import de.talnolor.maps.events.MapClickEvent
import de.talnolor.model.GeoPoint
import de.talnolor.model.LocationType
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.LocationUtils
import talnolor.LocationLookupRunnable
import kotlin.math.abs

class LocationClickCallback(val holder: GoogleMapComponent.MapTouchListener,
                            val latLng: LatLng?) : LocationService.LastLocationCallback {
    override fun set(location: GeoPositioning?) {
        val component = holder.component
        val map = component.getGoogleMap()

        // Without a map or a known device location, the tap is reported as an ordinary click.
        if (map == null || latLng == null || location == null || component.getGoogleMap() == null) {
            GoogleMapComponent.getViewModel(component).onMapClicked(
                    MapClickEvent(
                            GeoPoint(latLng!!.latitude, latLng.longitude)
                    )
            )
            return
        }

        // The marker hit test applies only when the my-location layer is enabled, because
        // otherwise no location marker is drawn.
        if (component.getGoogleMap()!!.isMyLocationEnabled) {
            val locationPoint = location.point
            val clickPoint = GeoPoint(latLng.latitude, latLng.longitude)

            val seLocation = component.toPixels(locationPoint, null)
            val seClickPoint = component.toPixels(clickPoint, null)

            if (seLocation != null && seClickPoint != null) {
                // Both points are compared in screen pixels, so the test does not depend on zoom
                // level.
                val differenceX = abs(seLocation.x - seClickPoint.x)
                val differenceY = abs(seLocation.y - seClickPoint.y)

                // Straight-line pixel distance: for example, dx 3 and dy 4 give 5 px.
                val distance = Math.sqrt((differenceY * differenceY + differenceX * differenceX).toDouble())
                val touchThreshold = ViewConfiguration.get(component.requireContext()).scaledTouchSlop
                val locationMarkerRadius = component.requireContext().resources.getDimensionPixelSize(R.dimen.haf_map_location_marker_radius)

                // A tap counts as a hit within the marker radius plus the system touch slop. For
                // example, a 20 px radius and 8 px slop accept taps up to 28 px from the location.
                if (distance <= locationMarkerRadius + touchThreshold) {
                    val position = location.point
                    val context = component.getContext()
                    val locType = LocationType.CURRENT_POS
                    val accuracyMeters = LocationUtils.getAccuracyInMeters(location)
                    val callback = MapComponentModelCallback(GoogleMapComponent.getViewModel(component))
                    if (context != null) {
                        ConcurrencyUtils.runOnBackgroundThread(
                                LocationLookupRunnable(callback, context, position, locType, accuracyMeters)
                        )
                    }
                    // The tap is consumed here even when no context is available, so no plain
                    // click is sent for it.
                    return
                }
            }
        }
        // Reached when the layer is off, a pixel projection returns null, or the tap lies outside
        // the marker area.
        GoogleMapComponent.getViewModel(component).onMapClicked(
                MapClickEvent(
                        GeoPoint(latLng.latitude, latLng.longitude)
                )
        )
    }
}
