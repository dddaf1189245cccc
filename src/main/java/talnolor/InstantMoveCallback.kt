package talnolor

import com.google.android.gms.maps.CameraUpdate
import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * Moves the camera to the update at once, then finishes the task.
 */
class InstantMoveCallback(private val task: GoogleMapComponent.MoveCameraTask) : MapMoveCallback {
    override fun move(update: CameraUpdate) {
        task.googleMap.moveCamera(update)
        task.finishedCallback.onFinish()
    }
}
