/*
 * Draws one frame of a refresh indicator: the value of f becomes a rotation and an arc's start and
 * end angles, the canvas is rotated about the centre, and the arc and its arrow are drawn in color
 * with the animated alpha. The canvas is saved first and handed to DrawContextHelper.close with
 * the previous size in finally, so that step runs even if drawing throws.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class ProgressDrawLambda(@JvmField val f: () -> Float, @JvmField val animatedAlpha: StateValue<Float>, @JvmField val color: Long, @JvmField val drawStyle: ArrowStyle) : (DrawScope) -> Unit {
    override fun invoke(sd: DrawScope) {
        val progress = f()
        // Progress up to 0.4 maps to 0 and 1 maps to 1, e.g. 0.7 gives 0.3 * 5/3 = 0.5; values
        // above 1 are cut to 1 first.
        val adjustedProgress = max(min(1.0f, progress) - 0.4f, 0.0f) * 5 / 3
        val tension = ClampUtils.clamp(abs(progress) - 1.0f, 0.0f, 2.0f)
        // At progress 1 the tension is 0 and rotation is (0.4 - 0.25) * 0.5 = 0.075, so the arc
        // starts at 27 degrees and sweeps 0.8 * 360 = 288.
        val rotation = (0.4f * adjustedProgress + -0.25f + (tension - tension.pow(2) / 4)) * 0.5f
        val fullCircle = 360f
        val startAngle = rotation * fullCircle
        val endAngle = (0.8f * adjustedProgress + rotation) * fullCircle
        val arrowGeometry = ArrowGeometry(rotation, startAngle, endAngle, min(1.0f, adjustedProgress))

        val alpha = animatedAlpha.value
        val center = sd.center()
        val drawContext = sd.drawContext()
        val previousSize = drawContext.size()
        drawContext.canvas().save()
        try {
            drawContext.transform.rotate(center, rotation)
            val arcRadius = sd.toPx(RefreshIndicator.ARC_RADIUS)
            val strokeWidth = RefreshIndicator.STROKE_WIDTH
            val radius = sd.toPx(strokeWidth) / 2.0f + arcRadius
            // packed offset: x in the upper 32 bits, y in the lower 32 bits
            val sizeCenter = SizeUtils.center(sd.size())
            val centerY = (sizeCenter and 0xffffffffL).toInt()
            val centerX = (sizeCenter shr 32).toInt()
            val arcRect = RectBounds(
                Float.fromBits(centerX) - radius,
                Float.fromBits(centerY) - radius,
                Float.fromBits(centerX) + radius,
                Float.fromBits(centerY) + radius
            )
            DrawScope.drawArcWithDefaults(sd, color, startAngle, endAngle - startAngle, arcRect.topLeft(), arcRect.size(), alpha, StrokeStyle(0, 0, 26, sd.toPx(strokeWidth), 0.0f), 768)

            // Arrow
            RefreshIndicator.drawArrow(sd, drawStyle, arcRect, color, alpha, arrowGeometry)
        } finally {
            DrawContextHelper.close(drawContext, previousSize)
        }
    }
}
