package talnolor;

public final class DeferredCallbackRunner implements Runnable {
    public final CameraUpdates.CameraState cameraState;
    public final CameraUpdates.ZoomTarget target;

    public DeferredCallbackRunner(CameraUpdates.CameraState cameraState, CameraUpdates.ZoomTarget zoomTarget) {
        this.cameraState = cameraState;
        this.target = zoomTarget;
    }

    @Override
    public final void run() {
        // Applies the target zoom with the flag set to false when run later.
        this.cameraState.applyZoom(false, this.target);
    }
}
