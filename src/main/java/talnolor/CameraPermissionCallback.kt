package talnolor

import android.Manifest
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

class CameraPermissionCallback(private val photoResult: ImageCropper, private val photoCallback: PhotoCallback) :
    ResultCallback {
    override fun onResult(result: Any?) {
        // The result is read as a map from permission name to granted flag.
        val permissionMap = result as Map<String?, Boolean?>
        val cameraPermission: String = Manifest.permission.CAMERA
        // A missing entry (null) counts as granted, so only an explicit false is treated as a
        // denial.
        if (permissionMap[cameraPermission] != false) {
            val cameraFile = photoResult.cameraTempFile
            photoResult.takePhotoLauncher.launch(cameraFile)
        } else {
            // Reports the denial to the callback instead of launching the camera.
            photoCallback.onPhotoError(PhotoCallback.ErrorCode.CAMERA_PERMISSION_MISSING)
        }
    }
}
