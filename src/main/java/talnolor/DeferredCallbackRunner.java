/*
 * Defers a zoom: when run, it applies the captured zoom target to the captured camera state,
 * passing false as the first argument of applyZoom.
 */
package talnolor;

public final class DeferredCallbackRunner implements Runnable {
    public final MapCameraController.CameraState cameraState;
    public final MapCameraController.ZoomTarget target;

    public DeferredCallbackRunner(MapCameraController.CameraState cameraState, MapCameraController.ZoomTarget zoomTarget) {
        this.cameraState = cameraState;
        this.target = zoomTarget;
    }

    @Override
    public final void run() {
        this.cameraState.applyZoom(false, this.target);
    }
}
