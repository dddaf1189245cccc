package talnolor

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback

/**
 * The gallery result of the image cropper: a chosen image goes on to the crop screen; when nothing
 * was chosen the run ends without a photo.
 */
class PickGalleryResultCallback(private val imageCropper: ImageCropper, private val photoCallback: PhotoCallback) :
    ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result != null) {
            imageCropper.cropLauncher.launch(result)
        } else {
            photoCallback.onPhotoTaken(null)
        }
    }
}
