/*
 * Decodes an image byte array into a Bitmap, shrunk to fit a requested size and turned upright by
 * its EXIF orientation. When both requested dimensions are positive, invoke decodes twice: first
 * only the bounds, to pick a sample size, then the pixels. It then scales the bitmap to fit, reads
 * the orientation from the same bytes and rotates. Undecodable bytes give null.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.util.Log
import de.talnolor.utils.calculateInSampleSize
import de.talnolor.utils.rotate
import de.talnolor.utils.scaleDownKeepingRatio
import java.io.ByteArrayInputStream

class BitmapDecodeCoroutine(
    private val data: ByteArray,
    private val reqWidth: Int,
    private val reqHeight: Int
) {
     operator fun invoke(): Bitmap? {
        val result: Bitmap

        val options = BitmapFactory.Options()
        // Sizing only happens when both dimensions are positive. Zero or negative values decode at
        // full size and skip scaling.
        if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call returns no bitmap. It only fills the source
            // size into options, and calculateInSampleSize reads that size.
            BitmapFactory.decodeByteArray(data, 0, data.size, options)

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

            // This must be reset, or the real decode below would also return no bitmap.
            options.inJustDecodeBounds = false
        }

        val bmp = BitmapFactory.decodeByteArray(data, 0, data.size, options)
        if (bmp == null) {
            Log.e("ImageDownloadTask", "Error decoding image!")
            return null
        } else if (reqWidth > 0 && reqHeight > 0) {
            // Sampling only shrinks by a whole factor, so this step gives the final fit within
            // reqWidth by reqHeight.
            result = bmp.scaleDownKeepingRatio(reqWidth.toFloat(), reqHeight.toFloat())
        } else
            result = bmp

        // check if rotation is needed
        val rotation = ByteArrayInputStream(data).use { inputStream ->
            val metaData = ExifOrientationReader(inputStream)
            // Orientation comes from a fresh stream over the original bytes, because the decoded
            // bitmap carries no EXIF data.
            val orientation: Int = metaData.readOrientation()

            // Any value other than the three plain rotations gives 0, mirrored ones included.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
        return result.rotate(rotation.toFloat())
    }
}
