/*
 * Strokes an outline around its bounds, following the corner radii of the shape the ShapeProvider
 * returns for the current size and layout direction. Each draw call rebuilds the path. It widens
 * the rect outward by the offset plus half the stroke, then adds a rounded or plain rectangle. The
 * shared Paint holds the stroke settings, and setAlpha and setColorFilter change it before
 * requesting a redraw.
 */
package talnolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class OutlineDrawable(
    private val context: Context,
    private var shape: ShapeProvider?
) : Drawable() {

    private var outlineWidth: Float = 0.0f
    /**
     * Equals 0.8 and is subtracted from the outward offset, so the stroke sits slightly inside the
     * pure offset position.
     */
    private val strokeInset: Float = 1.0f - 0.2f
    private var outlineColor: Int = Color.BLACK
    private var outlineOffset: Float = 0.0f
    private var outlineStyle: OutlineStyle = OutlineStyle.SOLID

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = outlineColor
        strokeWidth = outlineWidth
        // SOLID gives no path effect, so the stroke starts as a continuous line.
        pathEffect = createDashEffect(OutlineStyle.SOLID, 0.0f)
    }

    private val rect = RectF()
    private val path = Path()
    private var outline: OutlineShape? = null


    override fun draw(canvas: Canvas) {
        // With zero width nothing is drawn.
        if (outlineWidth == 0.0f) {
            return
        }

        path.reset()

        outline = shape?.createOutline(
            layoutDirection = layoutDirection,
            density = context,
            drawWidthDp = pxToDp(bounds.width()),
            drawHeightDp = pxToDp(bounds.height())
        )

        rect.set(bounds)

        // Scale the outline bounds
        val offsetScaled = outlineOffset + (outlineWidth * 0.5f) - strokeInset
        rect.top -= offsetScaled
        rect.bottom += offsetScaled
        rect.left -= offsetScaled
        rect.right += offsetScaled

        val rrOutline = outline
        // The rounded path is used only when some radius is nonzero; a missing corner counts as
        // 0,0.
        if (rrOutline?.hasNonZeroRadius() == true) {
            val tl = rrOutline.topLeft?.rounded() ?: CornerRadii(0.0f, 0.0f)
            val tr = rrOutline.topRight?.rounded() ?: CornerRadii(0.0f, 0.0f)
            val bl = rrOutline.bottomLeft?.rounded() ?: CornerRadii(0.0f, 0.0f)
            val br = rrOutline.bottomRight?.rounded() ?: CornerRadii(0.0f, 0.0f)
            val strokeW = outlineWidth

            // A zero radius stays zero so square corners stay square. A nonzero radius grows by
            // half the stroke to follow the stroke center, so radius 8 with width 4 becomes 10.
            val tlh = scaleOffset(tl.horizontal, strokeW)
            val tlv = scaleOffset(tl.vertical, strokeW)
            val trh = scaleOffset(tr.horizontal, strokeW)
            val trv = scaleOffset(tr.vertical, strokeW)

            val brh = scaleOffset(br.horizontal, strokeW)
            val brv = scaleOffset(br.vertical, strokeW)
            val blh = scaleOffset(bl.horizontal, strokeW)
            val blv = scaleOffset(bl.vertical, strokeW)

            // Android expects the radii as x,y pairs in the order top-left, top-right,
            // bottom-right, bottom-left.
            path.addRoundRect(
                /* rect = */ rect,
                /* radii = */
                floatArrayOf(
                    tlh,
                    tlv,
                    trh,
                    trv,
                    brh,
                    brv,
                    blh,
                    blv,
                ),
                /* dir = */ Path.Direction.CW
            )
            canvas.drawPath(path, paint)
            // Returning here keeps the plain rectangle below from being drawn over the rounded
            // one.
            return
        }
        path.addRect(rect, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        // The outline color's own alpha is scaled by the given alpha. For example, color alpha 128
        // and alpha 128 give 0.502 × 0.502 × 255 ≈ 64.
        val borderAlpha = Color.alpha(outlineColor) / 255f
        // Multiply outline alpha by given alpha.
        this.paint.alpha = (((alpha / 255f) * borderAlpha) * 255f).roundToInt()
        // Redraw
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = when (paint.alpha) {
        255 -> PixelFormat.OPAQUE
        !in 1..254 -> PixelFormat.TRANSPARENT
        else -> PixelFormat.TRANSLUCENT
    }

    companion object {
        private fun scaleOffset(offset: Float, strokeWidth: Float): Float = when (offset) {
            0.0f -> 0.0f
            else -> offset + (strokeWidth * 0.5f)
        }


        /**
         * DASHED uses dashes and gaps of three stroke widths, while DOTTED uses one stroke width
         * for each, both with phase 0.
         */
        private fun createDashEffect(outlineStyle: OutlineStyle, strokeWidth: Float): DashPathEffect? {
            val builder =  when (outlineStyle) {
                OutlineStyle.SOLID -> return null
                OutlineStyle.DASHED -> {
                    floatArrayOf(
                        strokeWidth * 3,
                        strokeWidth * 3,
                        strokeWidth * 3,
                        strokeWidth * 3
                    )
                }

                OutlineStyle.DOTTED -> floatArrayOf(
                    strokeWidth,
                    strokeWidth,
                    strokeWidth,
                    strokeWidth
                )
            }

            return DashPathEffect(builder, 0.0f)
        }
    }
}
