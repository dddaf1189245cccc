/*
 * Wraps an Android Bitmap as an ImageSource: the size comes from the bitmap, drawing places it
 * unscaled at the canvas origin, and getSizeBytes reports its memory footprint. Two instances are
 * equal when their bitmaps are equal.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.Canvas

public class BitmapImage2 : ImageSource {
    public override val width: Int
        get() = this.bitmap.width

    public override val height: Int
        get() = this.bitmap.height

    public val bitmap: Bitmap

    public override val isShareable: Boolean
        get() = true

    public constructor(bitmap: Bitmap) : super() {
        this.bitmap = bitmap
    }

    public override fun draw(canvas: Canvas) {
        canvas.drawBitmap(this.bitmap, 0f, 0f, null)
    }

    public override fun getSizeBytes(): Long {
        // Throws IllegalStateException, with the bitmap, its size and its config in the message,
        // if the bitmap has been recycled.
        check(!this.bitmap.isRecycled) {
            "Cannot obtain size for recycled bitmap: ${this.bitmap} [${this.bitmap.getWidth()} x ${this.bitmap.getHeight()}] + ${this.bitmap.getConfig()}"
        }
        return try {
            this.bitmap.getAllocationByteCount()
        } catch (e: Exception) {
            // If the allocation size can't be read, bytes per pixel are estimated from the config,
            // e.g. 100 x 50 in RGB_565 gives 100 * 50 * 2 = 10000; configs not listed count as 4.
            this.width * this.height *
                    when (this.bitmap.config) {
                        Bitmap.Config.ALPHA_8 -> 1
                        Bitmap.Config.RGB_565 -> 2
                        Bitmap.Config.ARGB_4444 -> 2
                        Bitmap.Config.RGBA_F16 -> 8
                        else -> 4
                    }
        }.toLong()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapImage2) return false
        if (this.bitmap == other.bitmap) return true
        return false
    }

    public override fun hashCode(): Int {
        // isShareable is always true, so the added term is the same for every instance and the
        // hash depends only on the bitmap, in line with equals.
        var result = 31 * this.bitmap.hashCode()

        result += this.isShareable.hashCode()
        return result
    }

    public override fun toString(): String = "BitmapImage(bitmap=${this.bitmap}, shareable=${this.isShareable})"
}
