package talnolor

import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.events.CameraEvent
import de.talnolor.model.GeoPoint

/**
 * A camera change that the map reports: the camera's centre with its zoom, bearing, tilt, visible
 * bounds and whether the user moved it, as given by [position].
 */
class CameraChangeEvent(
    private val center: GeoPoint,
    private val position: ZoomPositionBuilder
) : CameraEvent by position {
    override fun getCenter(): GeoPoint = center
}
