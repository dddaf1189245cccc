/*
 * Wraps a Bitmap as an ImageSource and hands back that same instance on every call.
 */
package talnolor

import android.graphics.Bitmap

internal data class BitmapImage(private val bitmap: Bitmap) : ImageSource {
    override fun getBitmap(): Bitmap = bitmap
}
