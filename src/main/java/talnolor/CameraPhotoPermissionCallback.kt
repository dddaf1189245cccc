package talnolor

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.PhotoCallback

/**
 * The camera permission result of the image cropper: with the permission it takes the photo into
 * the cropper's temporary file, without it the photo callback is told that the permission is
 * missing. (This was the second class named CameraPermissionCallback; the QR scanner callers use
 * that name.)
 */
class CameraPhotoPermissionCallback(private val photoResult: ImageCropper, private val photoCallback: PhotoCallback) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // The result is a map from permission name to granted flag.
        val permissionMap = result
        val cameraPermission: String = Manifest.permission.CAMERA
        // A missing entry counts as granted only where PermissionsRequestContract left the
        // permission out as needing no request; else (a cancelled request) it is a denial.
        if (permissionMap[cameraPermission]
                ?: !PermissionUtils.requiresPermission(photoResult.context, cameraPermission)) {
            val cameraFile = photoResult.cameraTempFile
            photoResult.takePhotoLauncher.launch(cameraFile)
        } else {
            // Reports the denial to the callback instead of launching the camera.
            photoCallback.onPhotoError(PhotoCallback.ErrorCode.CAMERA_PERMISSION_MISSING)
        }
    }
}
