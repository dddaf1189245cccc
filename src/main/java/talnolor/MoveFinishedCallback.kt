package talnolor

import com.google.android.gms.maps.GoogleMap
import de.talnolor.googlemap.component.GoogleMapComponent

/**
 * Ends a camera move task: marks it finished and tells the event's animation callback, whether the
 * move ended or was cancelled. The caller's callback runs when the move ends; a move cancelled by a
 * newer one has it run after that one ([run]).
 */
class MoveFinishedCallback(
    private val task: GoogleMapComponent.MoveCameraTask,
    private val callback: Runnable?
) : GoogleMap.CancelableCallback, Runnable {

    override fun onFinish() {
        task.isFinished = true
        task.cameraEvent.toZoomPositionBuilder().callback?.animationFinished()
        run()
    }

    override fun onCancel() {
        task.isFinished = true
        task.cameraEvent.toZoomPositionBuilder().callback?.animationFinished()
    }

    override fun run() {
        callback?.run()
    }
}
