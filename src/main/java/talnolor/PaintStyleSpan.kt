/*
 * Applies a DrawStyle to a text paint. ShadowDefaults selects fill, and a StrokeStyle selects
 * stroke and copies width, miter, join and cap. Any other style leaves the paint as it is.
 */
package talnolor

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PaintStyleSpan(
    val style: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return
        // Fill style
        if (style == ShadowDefaults) {
            paint.style = Paint.Style.FILL
            return
        }
        // Stroke style
        if (style is StrokeStyle) {
            paint.style = Paint.Style.STROKE
            val stroke = style
            paint.strokeWidth = stroke.width
            paint.strokeMiter = stroke.miter
            // Join style mapping
            val join = when (stroke.join) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.ROUND
                2 -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            }
            paint.strokeJoin = join
            // Cap style mapping
            val cap = when (stroke.cap) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
            paint.strokeCap = cap
            // Stroke styles always leave the paint without a path effect.
            paint.pathEffect = null
        }
    }
}
