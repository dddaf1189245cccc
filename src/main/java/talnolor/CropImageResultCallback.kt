/*
 * Handles a picked image URI. A null result cancels the crop activity; otherwise the URI is stored
 * and loaded into the crop view if one exists.
 */
package talnolor

import android.net.Uri
import com.canhub.cropper.CropImageActivity

class CropImageResultCallback(@JvmField val activity: CropImageActivity) : ResultListener {

    override fun onResult(result: Any?) {
        val uri = result as Uri?
        if (uri == null) {
            activity.setResultCancel()
            return
        }
        activity.cropImageUri = uri
        activity.cropImageView?.setImageUriAsync(uri)
    }
}
