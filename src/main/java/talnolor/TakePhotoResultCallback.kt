package talnolor

import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * The camera result of the image cropper: a taken photo (written into the cropper's temporary file)
 * goes on to the crop screen; a cancelled camera ends the run without a photo.
 */
class TakePhotoResultCallback(private val imageCropper: ImageCropper, private val photoCallback: PhotoCallback) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            imageCropper.cropLauncher.launch(imageCropper.cameraTempFile)
        } else {
            photoCallback.onPhotoTaken(null)
        }
    }
}
