/*
 * Reacts when the crop view has finished loading an image. If loading failed, the cropper activity
 * returns a cancelled result and closes; on success nothing happens here.
 */
package talnolor

import android.app.Activity
import android.net.Uri
import com.canhub.cropper.CropImageView
import de.talnolor.ui.TalnolorImageCropperActivity

class TalnolorImageCropperCallback( val activity: TalnolorImageCropperActivity) : CropImageView.OnSetImageUriCompleteListener
{

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?)
    {
        if( error != null )
        {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        };

    };

};
