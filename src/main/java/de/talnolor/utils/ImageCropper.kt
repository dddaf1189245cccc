/*
 * Starts photo capture, gallery picking, cropping and the camera permission request through four
 * activity-result launchers. Each result lands in a callback object that is given this cropper
 * together with the PhotoCallback, so that callback can start the next launcher, such as
 * cropLauncher. All four launchers are registered in init.
 */
package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import de.talnolor.app.TalnolorFileProvider
import de.talnolor.ui.TalnolorImageCropperActivity
import talnolor.CameraPhotoPermissionCallback
import talnolor.CircularPhotoCropCallback
import talnolor.PermissionsRequestContract
import talnolor.PickGalleryResultCallback
import talnolor.TakePhotoResultCallback

class ImageCropper(
    val context: Context,
    activityResultCaller: ActivityResultCaller,
    callback: PhotoCallback
) {

    private val pickGalleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    val takePhotoLauncher: ActivityResultLauncher<Uri>
    val cropLauncher: ActivityResultLauncher<Uri>
    private val permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Lazy, so the image file is created only on the first camera launch. The same Uri is then
     * reused for every later photo from this instance.
     */
    val cameraTempFile: Uri by lazy {
        FileProvider.getUriForFile(
            context, TalnolorFileProvider.getAuthority(context), AppUtils.createImageFile(context, "image_cropper")
        )
    }

    /**
     * With CAMERA already granted the camera opens directly. Otherwise only the permission request
     * is started, and its answer goes to CameraPhotoPermissionCallback.
     */
    fun checkCameraPermissionTakePhotoAndCrop() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhotoLauncher.launch(cameraTempFile)
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    fun chooseGalleryPhotoAndCrop() {
        // ImageOnly keeps videos out of the picker.
        val mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
        pickGalleryLauncher.launch(PickVisualMediaRequest(mediaType))
    }

    /**
     * registerForActivityResult must run before the owning activity or fragment is started, or it
     * throws IllegalStateException. ImageCropper therefore has to be constructed early, for
     * example as a field initializer of the screen.
     */
    init {
        takePhotoLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            TakePhotoResultCallback(this, callback)
        )
        pickGalleryLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            PickGalleryResultCallback(this, callback)
        )
        cropLauncher = activityResultCaller.registerForActivityResult(
            TalnolorImageCropperActivity.ImageCropContract(),
            CircularPhotoCropCallback(this, callback)
        )
        permissionLauncher = activityResultCaller.registerForActivityResult(
            PermissionsRequestContract(),
            CameraPhotoPermissionCallback(this, callback)
        )
    }
}
