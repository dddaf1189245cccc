package talnolor

import android.content.DialogInterface

import com.canhub.cropper.CropImageActivity

class OpenSourceClickListener constructor(
    @JvmField val openSource: CropImageActivity.b
) :
    DialogInterface.OnClickListener {
    // The first dialog entry picks the camera, any other the gallery.
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any index other than 0, including negative ones, is treated as the gallery.
        openSource(if (which == 0) CropImageActivity.a.CAMERA else CropImageActivity.a.GALLERY)
    }
}
