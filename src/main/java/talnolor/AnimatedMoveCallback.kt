package talnolor

import com.google.android.gms.maps.CameraUpdate
import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * Animates the camera to the update; the task's finished callback hears when the animation ends
 * or is cancelled.
 */
class AnimatedMoveCallback(private val task: GoogleMapComponent.MoveCameraTask) : MapMoveCallback {
    override fun move(update: CameraUpdate) {
        task.googleMap.animateCamera(update, task.finishedCallback)
    }
}
