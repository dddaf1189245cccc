/*
 * Ends the cropper activity as soon as cropping completes, handing the outcome back to the caller.
 * Any crop error cancels the activity. Otherwise the activity reports success with the cropped
 * image's uri.
 */
package talnolor

import android.app.Activity
import android.content.Intent
import com.canhub.cropper.CropImageView
import de.talnolor.ui.TalnolorImageCropperActivity

class CropCompleteListener(private val activity: TalnolorImageCropperActivity) :
    CropImageView.OnCropImageCompleteListener {
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        finishActivityWithResult(activity, result)
    }

    private fun finishActivityWithResult(activity: Activity, result: CropImageView.CropResult) {
        // c holds the crop error, b the uri of the cropped image
        if (result.c != null) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else {
            // The uri goes in the intent's data, where the caller reads it; finishing in both
            // branches ensures the result is always delivered.
            activity.setResult(Activity.RESULT_OK, Intent().setData(result.b))
            activity.finish()
        }
    }
}
