/*
 * Draws an indeterminate circular spinner: a full-circle track with an animated arc on top. One
 * infinite transition drives four values: a stepped rotation counter over five 1332 ms cycles, a
 * linear 0–286° spin per cycle, and head and tail angles from the two keyframe specs. On each
 * frame the arc's start is built from these values. Its sweep is the gap between head and tail.
 * drawCircularIndicator insets the arc by half the stroke so the stroke stays inside the canvas.
 */
package talnolor

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

object SpinnerIndicator {

    /**
     * Fixed canvas size; half of it is also used as the radius in the cap-angle adjustment.
     */
    val ProgressSize = 40.dp
    val SpinnerEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

    private val easingA = CubicBezierEasing(0.2f, 0.0f, 0.8f, 1.0f)
    private val easingB = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)
    private val easingC = CubicBezierEasing(0.0f, 0.0f, 0.65f, 1.0f)
    private val easingD = CubicBezierEasing(0.1f, 0.0f, 0.45f, 1.0f)

    @Composable
    fun CircularProgressIndicator(modifier: Modifier, color: Color = LocalThemeColors.current.contentColor, strokeWidth: Dp = SpinnerDefaults.StrokeWidth, trackColor: Color = Color3.trackColor, strokeCap: StrokeCap = StrokeCap.Square) {
        // Stroke width is converted from Dp to pixels with the current density.
        val stroke = with(LocalDensity.current) {
            Stroke(
                width = strokeWidth.toPx(),
                cap = strokeCap)
        }
        val transition = rememberInfiniteTransition()
        // Counts from 0 toward 5 across five 1332 ms cycles; multiplied by 216° below, it shifts
        // where each cycle begins.
        val currentRotation by transition.animateValue(
            initialValue = 0,
            targetValue = 5,
            typeConverter = Int.VectorConverter,
            animationSpec = infiniteRepeatable(
                tween(
                    durationMillis = 5 * 1332,
                    easing = LinearEasing))
        )
        // Adds a steady spin within each 1332 ms cycle.
        val currentRotationAngle by transition.animateFloat(
            0f,
            286f,
            animationSpec = infiniteRepeatable(
                tween(
                    durationMillis = 1332,
                    easing = LinearEasing))
        )
        // Head angle: eased from 0 to 290° in the first half of a cycle, then held.
        val startAngle by transition.animateFloat(
            initialValue = 0f,
            targetValue = 290f,
            animationSpec = infiniteRepeatable(keyframes(SpinnerLayoutStart.INSTANCE))
        )
        // Tail angle: held at 0 for the first half, then eased to 290° by the cycle's end.
        val sweepAngle by transition.animateFloat(
            0f,
            290f,
            animationSpec = infiniteRepeatable(keyframes(SpinnerLayoutEnd.INSTANCE))
        )
        Canvas(modifier.progressSemantics().size(ProgressSize)) {
            // The full 360° track is drawn first so the moving arc paints over it.
            drawCircularIndicator(
                0f,
                360f,
                trackColor,
                stroke)
            // Example: step 3 gives 648°, which % 360 turns into 288°.
            val rotationCurrent = currentRotation * 216f
            // Example: at 666 ms the head is 290 and the tail 0, giving a 290° arc; at the start
            // and end of a cycle the two angles meet.
            val absSweep = abs(startAngle - sweepAngle)
            // The −90° moves angle 0 to the top of the circle, since drawArc measures from the 3
            // o'clock direction.
            val offset = currentRotationAngle + (rotationCurrent % 360 - 90f)
            // The arc starts at the tail, so its leading edge stays put while the tail catches up
            // in the second half.
            val start = sweepAngle + offset
            // 57.29578 degrees per radian
            val adjustedStart = start + (if (stroke.cap == StrokeCap.Butt) 0f else ((strokeWidth.value / (ProgressSize.value / 2)) * 57.29578f) / 2f)

            // Sweep is floored at 0.1° so a tiny arc is still drawn when head and tail coincide.
            drawCircularIndicator(
                adjustedStart,
                Math.max(absSweep, 0.1f),
                color,
                stroke
            )
        }
    }

    /**
     * Example: a 40 px canvas with a 4 px stroke gives a 36 px arc square at offset (2, 2), so the
     * stroke centred on the arc path ends at the canvas edge.
     */
    fun DrawScope.drawCircularIndicator(angle: Float, sweep: Float, color: Color, stroke: Stroke) {
        val top = stroke.width / 2
        val arcDim = size.minDimension - 2 * top
        drawArc(
            color = color,
            startAngle = angle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(top, top),
            size = Size(arcDim, arcDim),
            style = stroke)
    }
}
