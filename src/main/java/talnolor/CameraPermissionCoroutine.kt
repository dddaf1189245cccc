/*
 * When invoked, builds a CameraPermissionChecker and checks the camera permission. If it is
 * missing, it starts a permission request through the screen's permissionsRequest with a
 * ToggleCallback. If it is already granted, it asks the screen to restart its camera if needed.
 */
package talnolor

import android.Manifest

import de.talnolor.utils.AppUtils

class CameraPermissionCoroutine(private val screen: CameraInputFragment) {

    suspend operator fun invoke() {
        val context = screen.context
        val checker = CameraPermissionChecker(context)
        if (!AppUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            PermissionRequest(
                screen.permissionsRequest,
                checker,
                null,
                ToggleCallback(screen)
            ).request()
        } else {
            CameraInputFragment.restartCameraIfNeeded(screen)
        }
    }
}
