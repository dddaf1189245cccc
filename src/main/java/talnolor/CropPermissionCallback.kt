/*
 * Handles a permission result for a CropImageActivity. A denial or a null e ends in x(). Otherwise
 * e goes into a and, if c exists, is passed to setImageUriAsync.
 */
package talnolor

import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageActivity

class CropPermissionCallback(
    private val activity: CropImageActivity,
): ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        if (!isGranted) {
            activity.x()
            return
        }

        // on success the pending Uri becomes the image to crop
        val cleanUri = activity.e
        if (cleanUri == null) {
            activity.x()
            return
        }

        activity.a = cleanUri
        activity.c?.setImageUriAsync(cleanUri)
    }
}
