package talnolor

import com.google.android.gms.maps.GoogleMap
import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * Runs once the map is ready and its first camera move is done: applies the component's maximum
 * bounding box to the map.
 */
class MapReadyRunnable(
    private val component: GoogleMapComponent,
    private val googleMap: GoogleMap
) : Runnable {
    override fun run() {
        component.setMaxBoundingBoxInternal(googleMap)
    }
}
