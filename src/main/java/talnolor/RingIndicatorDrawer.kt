/*
 * Draws the content with a needle overlay around a small circle placed at centerOffset for the
 * icon. The circle is cleared before the content, then redrawn with Xor. A line runs from the draw
 * center toward it, a hub is drawn at the center, and a background dot goes behind.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.math.cos
import kotlin.math.sin

class RingIndicatorDrawer(
    private val indicator: StatefulIcon,
    private val colors: RingColors,
): (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val indicator = indicator
        val offset = centerOffset(indicator)
        val center = with(drawScope) { Offset(offset.x.toPx(), offset.y.toPx()) }
        val strokeWidth = with(drawScope) { DesignTokens.BORDER_WIDTH_SMALL.toPx() }
        val radius = strokeWidth / 2
        val colors = colors

        drawScope.drawCircle(Palette.clear, radius, center, blendMode = BlendMode.Clear)
        drawScope.drawContent()

        drawScope.drawCircle(colors.needle, radius, center, blendMode = BlendMode.Xor)

        val travel = with(drawScope) { DesignTokens.STROKE_WIDTH.toPx() }
        // cos and sin take the angle in radians; at angle 0 the line ends radius pixels right of
        // the marker center.
        val angle = (indicator.angle.value as Number).toFloat()
        drawScope.drawLine(
            colors.needle, drawScope.center, center + Offset(
                cos(angle) * radius,
                sin(angle) * radius
            ), travel
        )

        drawScope.drawCircle(
            color = colors.needle,
            radius = with(drawScope) { DesignTokens.LARGE_SIZE.toPx() } / 2f,
            center = drawScope.center
        )

        // DstOver paints the background only where nothing has been drawn yet, so it sits behind
        // the marker.
        drawScope.drawCircle(colors.background, radius, center, blendMode = BlendMode.DstOver)
    }
}
