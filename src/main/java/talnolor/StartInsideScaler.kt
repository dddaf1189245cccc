/*
 * Scale type that fits the source inside the parent using one uniform scale, never above 1, and
 * pins it to the parent's top-left corner. With scales of 0.5 and 0.8 it uses 0.5; with 2 and 3 it
 * uses 1. The translation is rounded to whole pixels, and the focus point is not used.
 */
package talnolor

import android.graphics.Matrix
import android.graphics.Rect
import kotlin.math.min

object StartInsideScaler : BaseScaleType() {
    override fun transform(outTransform: Matrix, parentRect: Rect, sourceWidth: Int, sourceHeight: Int, focusX: Float, focusY: Float, widthScale: Float, heightScale: Float) {
            // Never scale up
            val scaleX = min(widthScale, heightScale).coerceAtMost(1f)
            val scaleY = scaleX
            val offsetX = parentRect.left.toFloat()
            val offsetY = parentRect.top.toFloat()
            outTransform.setScale(scaleX, scaleY)
            outTransform.postTranslate(Math.round(offsetX).toFloat(), Math.round(offsetY).toFloat())
    }

    override fun toString(): String = "start_inside"
}
