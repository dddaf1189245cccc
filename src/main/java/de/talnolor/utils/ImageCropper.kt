package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import de.talnolor.ui.TalnolorImageCropperActivity
import talnolor.ActivityResultLauncher
import talnolor.ActivityResultLauncherProvider
import talnolor.CameraPermissionCallback
import talnolor.CircularPhotoCropCallback
import talnolor.GalleryRequest
import talnolor.PermissionsRequestContract
import talnolor.PickGalleryResultCallback
import talnolor.PickVisualMediaContract
import talnolor.ReceiverRegistry
import talnolor.TakePhotoResultCallback
import talnolor.TakePictureContract

class ImageCropper(
    private val context: Context,
    activityResultCaller: ActivityResultLauncherProvider,
    callback: PhotoCallback
) {

    private val pickGalleryLauncher: ActivityResultLauncher<GalleryRequest>
    private val takePhotoLauncher: ActivityResultLauncher<Uri?>
    private val cropLauncher: ActivityResultLauncher<Uri?>
    private val permissionLauncher: ActivityResultLauncher<Array<String?>>

    /**
     * Lazy, so the temp file is created only when a photo is first taken. It is then reused for
     * later photos.
     */
    private val cameraTempFile by lazy {
        GraphicUtils.createImageFile(context)
    }

    /**
     * The camera starts only when permission is already granted. Otherwise the permission request
     * is launched, and CameraPermissionCallback handles what follows.
     */
    fun checkCameraPermissionTakePhotoAndCrop() {
        if (ReceiverRegistry.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhotoLauncher.launch(cameraTempFile)
        } else {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    fun chooseGalleryPhotoAndCrop() {
        val mediaType = PickVisualMediaContract.ImageOnly
        pickGalleryLauncher.launch(GalleryRequest(mediaType))
    }

    /**
     * All launchers are registered in the constructor, because Activity Result launchers must be
     * registered before the owner is started.
     */
    init {
        takePhotoLauncher = activityResultCaller.registerForActivityResult(
            TakePictureContract(),
            TakePhotoResultCallback(this, callback)
        )
        pickGalleryLauncher = activityResultCaller.registerForActivityResult(
            PickVisualMediaContract(),
            PickGalleryResultCallback(this, callback)
        )
        cropLauncher = activityResultCaller.registerForActivityResult(
            TalnolorImageCropperActivity.ImageCropContract(),
            CircularPhotoCropCallback(this, callback)
        )
        permissionLauncher = activityResultCaller.registerForActivityResult(
            PermissionsRequestContract(),
            CameraPermissionCallback(this, callback)
        )
    }
}
