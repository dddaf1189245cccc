/*
 * Calls CameraInputFragment.restartCameraIfNeeded when every requested permission is granted, and
 * otherwise calls the owner's f0.
 */
package talnolor;

public final class ToggleCallback implements PermissionResultConsumer {
    public final CameraInputFragment owner;

    public ToggleCallback(CameraInputFragment cameraInputFragment2) {
        this.owner = cameraInputFragment2;
    }

    @Override
    public final void accept(PermissionCheckResultMap spinnerList) {
        if (spinnerList.allGranted()) {
            CameraInputFragment.restartCameraIfNeeded(this.owner);
        } else {
            this.owner.f0();
        }
    }
}
