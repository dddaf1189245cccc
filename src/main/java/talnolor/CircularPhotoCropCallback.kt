package talnolor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import de.talnolor.utils.ImageCropper
import de.talnolor.utils.PhotoCallback
import java.io.IOException

/**
 * The crop result of the image cropper: the cropped image is read and cut to a circle (the crop
 * screen shows an oval frame) before the photo callback gets it. A cancelled or failed crop brings
 * no image and ends the run without a photo.
 */
class CircularPhotoCropCallback(private val imageCropper: ImageCropper, private val photoCallback: PhotoCallback) :
    ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result == null) {
            photoCallback.onPhotoTaken(null)
            return
        }
        val bitmap = try {
            imageCropper.context.contentResolver.openInputStream(result)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
        if (bitmap == null) {
            photoCallback.onPhotoError(PhotoCallback.ErrorCode.IMAGE_NOT_READABLE)
            return
        }
        photoCallback.onPhotoTaken(toCircle(bitmap))
    }

    private fun toCircle(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, (size - bitmap.width) / 2f, (size - bitmap.height) / 2f, paint)
        return output
    }
}
