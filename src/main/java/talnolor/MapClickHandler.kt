package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Location2

/**
 * Handles map clicks by updating the selection in the [MapViewModel].
 *
 * @property mapController Provides access to the [MapViewModel].
 */
class MapClickHandler(val mapController: ClusterFlyoutProvider) : (Location2) -> Unit {

    /**
     * Called when a location on the map is clicked.
     *
     * @param clickedLocation The [Location2] that was clicked.
     */
    override fun invoke(clickedLocation: Location2) {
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
