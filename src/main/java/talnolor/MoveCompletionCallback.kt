package talnolor

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * Receives the camera update that a camera event has worked out and passes it to the move
 * callback, unless the task was cancelled meanwhile.
 */
class MoveCompletionCallback(
    private val task: GoogleMapComponent.MoveCameraTask,
    private val callback: MapMoveCallback
) {
    /** The camera position of the task's map, from which the event starts. */
    val cameraPosition: CameraPosition
        get() = task.googleMap.cameraPosition

    fun onUpdate(update: CameraUpdate) {
        if (!task.isCanceled) {
            callback.move(update)
        }
    }
}
