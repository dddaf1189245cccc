/*
 * Draws a circular progress indicator from two arcs. The progress arc starts at the top (270°) and
 * sweeps the fraction from angleProvider. A track arc covers the rest of the circle, leaving a gap
 * at each end where the two arcs meet.
 */
package talnolor

import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min

class ArcSegmentDrawer(
    private val angleProvider: () -> Float,
    private val arcWhite: Int,
    private val gapSize: Float,
    private val strokeWidth: Float,
    private val arcColor: Long,
    private val style: StrokeStyle,
    private val backgroundArcColor: Long,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // The fraction times 360 gives degrees, e.g. 0.25 becomes 90°. With a 10° gap the track
        // then starts at 370° and sweeps 250°. When progress is smaller than the gap, the gap
        // shrinks to configAngle.
        val configAngle = angleProvider() * 360f
        // Gap between the two arcs, converted from dp to degrees of the circumference
        val baseDegrees = with(drawScope) {
            val base = if (arcWhite != 0 && !(size.height > size.width)) {
                gapSize + strokeWidth
            } else {
                gapSize
            }
            base / (size.width.toDp().value * Math.PI).toFloat() * 360f
        }
        // Draw the remaining track arc
        drawArc(
            drawScope,
            min(configAngle, baseDegrees) + (270f + configAngle),
            360f - configAngle - min(configAngle, baseDegrees) * 2,
            backgroundArcColor,
            style,
        )

        // Draw the progress arc
        drawArc(
            drawScope,
            270f,
            configAngle,
            arcColor,
            style,
        )
    }
}
