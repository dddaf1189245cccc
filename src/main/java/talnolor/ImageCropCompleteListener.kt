package talnolor

import android.app.Activity
import android.content.Intent
import com.canhub.cropper.CropImageView
import de.talnolor.ui.TalnolorImageCropperActivity

/**
 * Ends the cropper once the crop is done: with the cropped image's Uri as the result's data, or
 * cancelled when cropping failed.
 */
class ImageCropCompleteListener(val activity: TalnolorImageCropperActivity) : CropImageView.OnCropImageCompleteListener {

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            activity.setResult(Activity.RESULT_OK, Intent().setData(result.uriContent))
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
        }
        activity.finish()
    }
}
