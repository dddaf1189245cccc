/*
 * Passes a camera update to the map owned by a MoveCameraTask. A non-null update is animated on
 * that task's googleMap. A null update skips the map and runs the task's animationCallback at
 * once.
 */
package talnolor;

import com.google.android.gms.maps.CameraUpdate;

import de.talnolor.googlemap.component.GoogleMapComponent.MoveCameraTask;
import de.talnolor.googlemap.component.GoogleMapComponent.MoveCameraTask.AnimationCallbackAdapter;
import de.talnolor.maps.MapAnimationCallback;

public final class CameraUpdateCallback implements CameraUpdateSink {
    public final MoveCameraTask owner;

    public CameraUpdateCallback(MoveCameraTask moveCameraTask) {
        this.owner = moveCameraTask;
    }

    @Override // talnolor.CameraUpdateSink
    public final void animateCamera(CameraUpdate cameraUpdate) {
        MoveCameraTask moveCameraTask = this.owner;
        // The event's callback is wrapped in an adapter tied to the task and handed to
        // animateCamera, so the map reports the animation's end through it.
        if (cameraUpdate != null) {
            MapAnimationCallback mapAnimationCallback = moveCameraTask.cameraEvent.getCallback();
            AnimationCallbackAdapter animationCallbackAdapter = new AnimationCallbackAdapter(moveCameraTask, mapAnimationCallback);
            moveCameraTask.googleMap.animateCamera(cameraUpdate, animationCallbackAdapter);
        } else {
            moveCameraTask.animationCallback.run();
        }
    }
}
