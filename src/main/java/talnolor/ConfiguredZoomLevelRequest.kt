package talnolor

import android.app.Application
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation
import de.talnolor.utils.livedata.setEvent

/**
 * Waits for a position from the location service and, if one is found,
 * emits a zoom event for the configured zoom level.
 */
class ConfiguredZoomLevelRequest(
    val viewModel: FilterViewModel,
    val zoomLevel: Int
) {
    /**
     * This suspends until the location service reports its last position. Only whether a position
     * exists matters; its coordinates are never used, and if there is none no zoom event is
     * emitted.
     */
    suspend fun requestConfiguredZoomLevel() {
        val helper = LocationServiceFactory.getLocationService(viewModel.getApplication<Application>())
        val lastPosition: GeoPositioning? = helper.awaitLastLocation()
        if (lastPosition != null) {
            viewModel.zoomEvents.setEvent(FilterViewModel.ZoomEvent(zoomLevel, true))
        }
    }
}
