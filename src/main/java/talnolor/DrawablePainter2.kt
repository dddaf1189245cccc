/*
 * Wraps a Drawable as a RenderableImage that forwards drawing and takes its width and height from
 * DrawableSizes; equality and hashing depend only on the wrapped drawable.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * A [RenderableImage] backed by a [Drawable]. It is never shareable.
 */
class DrawablePainter2(
    val drawable: Drawable
) : RenderableImage {

    /**
     * A SizedPainter reports its own byte size; otherwise the size is width × 4 × height in Long,
     * so 10 × 20 gives 800, and any negative result becomes 0.
     */
    override val size: Long
        get() = if (drawable is SizedPainter) {
            drawable.intrinsicSize
        } else {
            DrawableSizes.width(drawable) * 4L * DrawableSizes.height(drawable)
        }.coerceAtLeast(0)

    override val height: Int
        get() = DrawableSizes.height(drawable)

    override val shareable: Boolean
        get() = false

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawablePainter2 && drawable == other.drawable
    }

    override val width: Int
        get() = DrawableSizes.width(drawable)

    /**
     * The constant false term never varies, so the hash follows the drawable alone, matching
     * equals.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + /*shareable*/ false.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawableImage(drawable=$drawable, shareable=false)"
    }

    interface SizedPainter {
        val intrinsicSize: Long
    }
}
