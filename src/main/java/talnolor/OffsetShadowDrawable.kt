/*
 * Draws an outer box shadow. The bounds are grown by spread, moved by the offsets and filled with
 * a paint that is blurred when blur is positive, while the bounds themselves are clipped out so
 * nothing paints inside them. When the outline provider yields nonzero radii, the clip and the
 * shadow become rounded rects, with the shadow radii passed through ShadowRadius.adjust. The
 * single paint is set up at construction and changed by setAlpha and setColorFilter, which also
 * trigger a redraw.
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

class OffsetShadowDrawable(
    val context: Context,
    val color: Int,
    val offsetX: Float,
    val offsetY: Float,
    blur: Float,
    val spread: Float,
    var outline: RadiusProvider?
) : Drawable() {

    val paint = Paint()

    init {
        paint.color = color
        // A blur of zero or less sets no mask filter, so the shadow edge stays sharp.
        if (blur > 0f) {
            // The mask radius comes from half the blur in px: if that half is 10.5 px, the mask
            // radius is 10 / 0.57735, about 17.32.
            val radius = DisplayUnits.dpToPx(blur * 0.5f)
            val blurRadius = (radius - 0.5f) / 0.57735f
            paint.maskFilter = BlurMaskFilter(
                blurRadius,
                BlurMaskFilter.Blur.NORMAL
            )
        }
    }

    override fun draw(canvas: Canvas) {
        // The bounds go to outline.compute in dp, and each corner radius it returns is converted
        // back to px before drawing.
        val width = DisplayUnits.pxToDp(bounds.width())
        val height = DisplayUnits.pxToDp(bounds.height())

        // A null outline or a null compute result leaves computedRadius null, which takes the
        // plain rectangle branch.
        val computedRadius = outline?.compute(
            layoutDirection,
            context,
            width,
            height
        )?.let { it ->
            ComputedBorderRadius(
                CornerRadii(
                    DisplayUnits.dpToPx(it.topLeft.horizontal),
                    DisplayUnits.dpToPx(it.topLeft.vertical)
                ),
                CornerRadii(
                    DisplayUnits.dpToPx(it.topRight.horizontal),
                    DisplayUnits.dpToPx(it.topRight.vertical)
                ),
                CornerRadii(
                    DisplayUnits.dpToPx(it.bottomLeft.horizontal),
                    DisplayUnits.dpToPx(it.bottomLeft.vertical)
                ),
                CornerRadii(
                    DisplayUnits.dpToPx(it.bottomRight.horizontal),
                    DisplayUnits.dpToPx(it.bottomRight.vertical)
                )
            )
        }

        val spreadPx = DisplayUnits.dpToPx(spread)

        val shadowOutline = RectF(bounds)
        // A negative inset grows the rect: bounds 0,0,100,50 with spreadPx 4 become -4,-4,104,54
        // before the offset shifts them.
        shadowOutline.inset(-spreadPx, -spreadPx)
        shadowOutline.offset(
            DisplayUnits.dpToPx(offsetX),
            DisplayUnits.dpToPx(offsetY)
        )

        // The clip-outs below last only until restoreToCount, so later drawing on the same canvas
        // is not clipped.
        val save = canvas.save()

        if (computedRadius?.hasNonZeroRadius() == true) {
            // The clipped-out shape is 0.4 px smaller on each side than the bounds, so the shadow
            // also covers a thin strip just inside the edge.
            val shape = RectF(bounds).apply { inset(0.4f, 0.4f) }

            val shapeOutline = Path().apply {
                // addRoundRect reads x and y radius pairs clockwise from the top-left corner, so
                // bottom-right comes before bottom-left.
                addRoundRect(
                    shape,
                    floatArrayOf(
                        computedRadius.topLeft.horizontal, computedRadius.topLeft.vertical,
                        computedRadius.topRight.horizontal, computedRadius.topRight.vertical,
                        computedRadius.bottomRight.horizontal, computedRadius.bottomRight.vertical,
                        computedRadius.bottomLeft.horizontal, computedRadius.bottomLeft.vertical,
                    ),
                    Path.Direction.CW
                )
            }

            canvas.clipOutPath(shapeOutline)

            val outlinePath = Path().apply {
                addRoundRect(
                    shadowOutline,
                    floatArrayOf(
                        ShadowRadius.adjust(computedRadius.topLeft.horizontal, spreadPx),
                        ShadowRadius.adjust(computedRadius.topLeft.vertical, spreadPx),
                        ShadowRadius.adjust(computedRadius.topRight.horizontal, spreadPx),
                        ShadowRadius.adjust(computedRadius.topRight.vertical, spreadPx),
                        ShadowRadius.adjust(computedRadius.bottomRight.horizontal, spreadPx),
                        ShadowRadius.adjust(computedRadius.bottomRight.vertical, spreadPx),
                        ShadowRadius.adjust(computedRadius.bottomLeft.horizontal, spreadPx),
                        ShadowRadius.adjust(computedRadius.bottomLeft.vertical, spreadPx)
                    ),
                    Path.Direction.CW
                )
            }

            canvas.drawPath(outlinePath, paint)
        } else {
            // Without radii, the exact bounds are clipped out and the grown, offset rect is
            // filled.
            canvas.clipOutRect(bounds)
            canvas.drawRect(shadowOutline, paint)
        }

        canvas.restoreToCount(save)
    }

    override fun getOpacity(): Int {
        // Opacity follows the paint alpha, so an alpha of 0 reports TRANSPARENT.
        return when (paint.alpha) {
            255 -> PixelFormat.OPAQUE
            in 1..254 -> PixelFormat.TRANSLUCENT
            else -> PixelFormat.TRANSPARENT
        }
    }

    override fun setAlpha(alpha: Int) {
        // The requested alpha scales the color's own alpha. Color alpha 255 with setAlpha(128)
        // gives 128f, and color alpha 128 with setAlpha(255) also gives 128f; either value is
        // passed to AlphaConverter.toAlpha.
        val alphaFraction = alpha / 255f
        val colorAlphaFraction = Color.alpha(color) / 255f
        val paintAlphaFraction = colorAlphaFraction * alphaFraction

        val paintAlphaPercent = paintAlphaFraction * 255f

        paint.alpha = AlphaConverter.toAlpha(paintAlphaPercent)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
