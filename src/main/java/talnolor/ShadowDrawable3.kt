/*
 * Draws a blurred shadow that is clipped to the inset, optionally rounded bounds. The occluder is
 * the inset bounds shrunk by the spread and shifted by the offsets. A blur-masked paint fills the
 * ring between an enlarged render rect and that occluder. Insets and corner shapes are queried
 * from the resolvers in dp on every draw. setAlpha scales the color's own alpha, and getOpacity
 * reports from the resulting paint alpha.
 */
package talnolor

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

/**
 * Draws a shadow inside the drawable bounds, which may be inset and rounded.
 * Offsets, blur radius and spread are given in dp and converted to pixels when drawing.
 */
class ShadowDrawable3(
    private val context: Context,
    val color: Int,
    val pixels: Float,
    val dpToPx: Float,
    val setEnabled: Float,
    val content: Float,
    var insetsResolver: RectLayoutResolver?,
    var shapeProvider: ShapeProvider?
) : Drawable() {
    /**
     * The single paint is shared by draw, setAlpha and setColorFilter.
     */
    private val paint: Paint = Paint()

    init {
        paint.setColor(this@ShadowDrawable3.color)
        if (setEnabled > 0f) {
            // The mask uses half of setEnabled converted to px, minus 0.5, divided by 0.57735. For
            // example, 8 px gives (8-0.5)/0.57735 ≈ 12.99.
            val radius = (toPx(setEnabled * .5f) - 0.5f) / .57735f
            paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
        }
    }

    /**
     * Subtracts [subtrahend] from [this] returning a float >= 0f,
     * or 0 if the result would be negative.
     *
     * @param subtrahend may be null, in which case 0 is subtracted
     */
    private fun Float.coerceAtLeastZeroWithSubtraction(subtrahend: Float?): Float {
        return (this - (subtrahend ?: 0f)).coerceAtLeast(0f)
    }

    override fun draw(canvas: Canvas) {
        // Corner radii are used only when the provider's outline has some non-zero radius.
        // Otherwise the plain-rectangle branch below is taken.
        val cornerRadii = shapeProvider
            ?.outlineFor(layoutDirection, context, toDp(bounds.width()), toDp(bounds.height()))
            ?.takeIf { it.hasNonZeroRadius() }
            ?.let { outline ->
                OutlineShape(
                    topLeft = CornerRadii(toPx(outline.topLeft.horizontal), toPx(outline.topLeft.vertical)),
                    topRight = CornerRadii(toPx(outline.topRight.horizontal), toPx(outline.topRight.vertical)),
                    bottomLeft = CornerRadii(toPx(outline.bottomLeft.horizontal), toPx(outline.bottomLeft.vertical)),
                    bottomRight = CornerRadii(toPx(outline.bottomRight.horizontal), toPx(outline.bottomRight.vertical)),
                )
            }

        val insets = insetsResolver?.let { resolver ->
            val dp = resolver.resolveRect(layoutDirection, context)
            dp.run { RectF(toPx(left), toPx(top), toPx(right), toPx(bottom)) }
        }

        val insetBounds = RectF(
            /* left =  */ bounds.left + (insets?.left ?: 0f),
            /* top =  */ bounds.top + (insets?.top ?: 0f),
            /* right =  */ bounds.right - (insets?.right ?: 0f),
            /* bottom =  */ bounds.bottom - (insets?.bottom ?: 0f)
        )

        val innerCornerRadii: FloatArray? = if (cornerRadii != null) {
            // The pairs follow addRoundRect's order: top-left, top-right, bottom-right,
            // bottom-left. Each radius shrinks by the adjacent inset, down to 0. For example, 12
            // with a left inset of 4 gives 8, and with an inset of 20 gives 0.
            floatArrayOf(
                cornerRadii.topLeft.horizontal.coerceAtLeastZeroWithSubtraction(insets?.left),
                cornerRadii.topLeft.vertical.coerceAtLeastZeroWithSubtraction(insets?.top),
                cornerRadii.topRight.horizontal.coerceAtLeastZeroWithSubtraction(insets?.right),
                cornerRadii.topRight.vertical.coerceAtLeastZeroWithSubtraction(insets?.top),
                cornerRadii.bottomRight.horizontal.coerceAtLeastZeroWithSubtraction(insets?.right),
                cornerRadii.bottomRight.vertical.coerceAtLeastZeroWithSubtraction(insets?.bottom),
                cornerRadii.bottomLeft.horizontal.coerceAtLeastZeroWithSubtraction(insets?.left),
                cornerRadii.bottomLeft.vertical.coerceAtLeastZeroWithSubtraction(insets?.bottom),
            )
        } else {
            null
        }

        val dx = toPx(pixels)
        val dy = toPx(dpToPx)
        val actualSpread = toPx(content)
        // For example, bounds 0..100 with a spread of 4 and dx of 2 give 6..98. A negative spread
        // grows the rect instead.
        val layoutOccluder = RectF(insetBounds).apply {
            inset(actualSpread, actualSpread)
            offset(dx, dy)
        }
        val blurRadius = toPx(setEnabled)
        // Blur radius converted to the blur sigma.
        val blurForToFloat = (blurRadius - 0.5f) / .57735f
        // A negative inset enlarges the render rect on each side by the blur value.
        val blurRectOffset = -blurForToFloat
        val renderRect = RectF(layoutOccluder).apply {
            inset(blurRectOffset, blurRectOffset)
            // A negative spread enlarges the render rect a second time by its magnitude.
            if (actualSpread < 0) {
                inset(actualSpread, actualSpread)
            }
        }

        val cutout = RectF(renderRect).apply {
            offset(-dx, -dy)
        }

        // The union covers both the shifted and the unshifted positions, so the drawn ring still
        // reaches the original bounds.
        renderRect.union(cutout)

        // Restoring to this count removes the clip afterwards, so later drawing on the canvas is
        // not clipped.
        val count = canvas.save()
        val defaultRadii = ShadowRadii.DEFAULT
        val cornerRadiiArray: FloatArray? = if (innerCornerRadii != null) {
            val insetCornerShape = Path()
            insetCornerShape.addRoundRect(
                insetBounds,
                innerCornerRadii, Path.Direction.CW
            )
            // The clip keeps the shadow inside the rounded inset shape.
            canvas.clipPath(insetCornerShape)
            innerCornerRadii.map { it.addOffset(-actualSpread) }.toFloatArray()
        } else {
            canvas.clipRect(insetBounds)
            null
        }

        // Fills only the area between the outer and inner rects. The outer rect always uses the
        // default radii.
        canvas.drawDoubleRoundRect(
            /* outer= */ renderRect,
            /* outerRadii= */ defaultRadii,
            /* inner= */ layoutOccluder,
            /* innerRadii= */ cornerRadiiArray ?: defaultRadii,
            paint
        )
        canvas.restoreToCount(count)
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        val alpha = paint.alpha
        return when (alpha) {
            // For example, alpha 128 is TRANSLUCENT and 0 is TRANSPARENT.
            255 -> PixelFormat.OPAQUE
            in 1..254 -> PixelFormat.TRANSLUCENT
            else -> PixelFormat.TRANSPARENT
        }
    }

    override fun setAlpha(alpha: Int) {
        // For example, a color alpha of 128 with alpha 128 gives 64.25, which rounds to 64.
        paint.alpha = (Color.alpha(color) / 255f * (alpha / 255f) * 255f).roundToInt()
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
