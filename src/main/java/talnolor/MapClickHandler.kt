package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Location

/**
 * Handles map clicks by updating the selection in the [MapViewModel].
 *
 * @property mapController Provides access to the [MapViewModel].
 */
class MapClickHandler(val mapController: ClusterFlyoutProvider) : (Location) -> Unit {

    /**
     * Called when a location on the map is clicked.
     *
     * @param clickedLocation The [Location] that was clicked.
     */
    override fun invoke(clickedLocation: Location) {
        // A click always triggers the location's action and forces a zoom, applying a correction
        // of 20.
        mapController.mapViewModel.select(
            clickedLocation,
            triggerAction = true,
            forceZoom = true,
            zoomLevelCorrection = 20F
        )
    }
}
