/*
 * Draws a rounded-rectangle bullet in the leading margin, only on the line where this span starts,
 * centered vertically on that line. The start margin and indent offset decide both the margin
 * width and the bullet's horizontal position. While drawing, the passed paint is switched to fill
 * style when requested and to full alpha, and both are restored afterwards.
 */
package talnolor

import androidx.compose.ui.unit.Density

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.abs

class RoundedLeadingMarginSpan(
    val gapWidth: Float,
    val radius: Float,
    startOffset: Float,
    val bulletStyle: FillStyle,
    val colors: Density,
    indentOffset: Float
) : LeadingMarginSpan {
    /**
     * The bullet's left edge is placed this far left of the line's x.
     */
    val startMargin = MathRounding.roundToInt(startOffset + gapWidth)
    /**
     * This is negative when the indent lies left of the start margin, for example indentOffset 4
     * and startMargin 13 give -9.
     */
    val indentWidth = MathRounding.roundToInt(indentOffset) - startMargin

    /**
     * Margin space is reserved only for a negative indentWidth, so -9 reserves 9 pixels and any
     * value of 0 or more reserves none.
     */
    override fun getLeadingMargin(boolean: Boolean) = if (indentWidth >= 0) 0 else abs(indentWidth)

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (c == null) return
        // This is the line's vertical midpoint despite its name, for example top 10 and bottom 30
        // give 20.
        val x2 = (top + bottom) / 2f
        val x1 = x - startMargin
        // The left edge is clamped so the bullet never starts left of 0.
        val bulletRowXOffset = if (x1 < 0) 0 else x1
        // Wrapped continuation lines of the span get no bullet, and the cast requires the text to
        // be Spanned.
        if ((text as Spanned).getSpanStart(this) == start && p != null) {
            val originalStyle = p.style
            if (bulletStyle == FillStyle.FILL) p.style = Paint.Style.FILL
            // bullet size packed as width in the high 32 bits and height in the low 32 bits
            val size = (gapWidth.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL)
            // The bullet is gapWidth wide and radius high at the origin, with every corner radius
            // half of PackedSizes.minDimension(size).
            val drawBullet = {
                val h = PackedSizes.minDimension(size) / 2f
                val cornerRadius = (h.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
                val bounds = RectFactory.fromOffsetAndSize(0L, size)
                val z = ShapeOutline.RoundedShape(
                    CornerRect(
                        bounds.left,
                        bounds.top,
                        bounds.right,
                        bounds.bottom,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
                )
                val left = bulletRowXOffset.toFloat()
                val v = z.roundRect
                if (!CornerRects.isSimple(v)) {
                    // The path is built at the origin, so the canvas is translated to the bullet
                    // position and restored afterwards.
                    val pw = Paths.create()
                    PathShapes.addRoundRect(pw, v)
                    c.save()
                    c.translate(left, x2 - v.height() / 2f)
                    c.drawPath(pw.androidPath, p)
                    c.restore()
                } else {
                    // The x radius from the top-left corner's high 32 bits serves both axes, and
                    // width times dir extends the rect rightward for dir 1 and leftward for dir
                    // -1.
                    val fc = Float.fromBits((v.topLeftRadius shr 32).toInt())
                    c.drawRoundRect(
                        left,
                        x2 - v.height() / 2f,
                        v.width() * dir + left,
                        v.height() / 2f + x2,
                        fc,
                        fc,
                        p
                    )
                }
            }
            // draw the bullet fully opaque, then restore the paint's alpha
            var oldAlpha: Int? = null
            if (!1.0f.isNaN()) {
                oldAlpha = p.alpha
                p.alpha = Math.rint(255.0).toInt()
            }
            drawBullet()
            if (oldAlpha != null) p.alpha = oldAlpha
            p.style = originalStyle
        }
    }
}
