/*
 * Draws a component's content and then a border over it, with a separate radius for each corner
 * and a flag for each side. Each drawn side is inset by half the stroke width so the whole stroke
 * falls inside the bounds. Rounded corners are quarter arcs, and straight sides are lines
 * shortened by the adjacent radii so that arcs and lines meet. The corner radii map to fixed left
 * and right positions, and layout direction is never consulted.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.Unit

class BorderDrawer(
    private val strokeWidth: Dp,
    private val topStartRadius: Dp,
    private val topEndRadius: Dp,
    private val bottomEndRadius: Dp,
    private val bottomStartRadius: Dp,
    private val drawTop: Boolean,
    private val drawLeft: Boolean,
    private val color: Color,
    private val drawRight: Boolean,
    private val drawBottom: Boolean
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            val strokePx: Float = strokeWidth.toPx()
            // The index order matters below: 0 is top-left, 1 top-right, 2 bottom-right and 3
            // bottom-left.
            val radii = listOf(
                topStartRadius, topEndRadius, bottomEndRadius, bottomStartRadius
            ).map { it.toPx() }

            // Example: a 4px stroke on a 100x50 box with all sides drawn gives top 2, right 98,
            // bottom 48 and left 2. A side that is not drawn keeps the raw edge, so nothing is
            // inset there.
            val halfStroke = strokePx / 2
            val top = if (drawTop) halfStroke else 0f
            val right = if (drawRight) size.width - halfStroke else size.width
            val bottom = if (drawBottom) size.height - halfStroke else size.height
            val left = if (drawLeft) halfStroke else 0f

            // Content is drawn first so that the border paints over it.
            drawContent()
            // A corner arc is drawn only when its radius is positive and at least one adjacent
            // side is drawn. Its bounding square has side 2r and is anchored at the inset corner;
            // with top 2, left 2 and r 8, the square spans 2..18 on both axes.
            if (radii[0] > 0) {
                if (drawTop || drawLeft) {
                    // Angles run clockwise from the positive x axis, so starting at -180 and
                    // sweeping 90 traces the quarter from the left side up to the top.
                    drawArc(
                        color = color,
                        startAngle = -180f,
                        sweepAngle = 90f,
                        topLeft = Offset(left, top),
                        size = Size(2 * radii[0], 2 * radii[0]),
                        useCenter = false,
                        style = Stroke(width = strokePx)
                    )
                }
            }
            if (radii[1] > 0) {
                if (drawTop || drawRight) {
                    // The square's left edge sits at right minus 2r, so the square touches the
                    // inset right edge.
                    drawArc(
                        color = color,
                        startAngle = -90f,
                        sweepAngle = 90f,
                        topLeft = Offset(right - 2 * radii[1], top),
                        size = Size(2 * radii[1], 2 * radii[1]),
                        useCenter = false,
                        style = Stroke(width = strokePx)
                    )
                }
            }
            if (radii[2] > 0) {
                if (drawBottom || drawRight) {
                    drawArc(
                        color = color,
                        startAngle = 0f,
                        sweepAngle = 90f,
                        topLeft = Offset(right - 2 * radii[2], bottom - 2 * radii[2]),
                        size = Size(2 * radii[2], 2 * radii[2]),
                        useCenter = false,
                        style = Stroke(width = strokePx)
                    )
                }
            }
            if (radii[3] > 0) {
                if (drawBottom || drawLeft) {
                    drawArc(
                        color = color,
                        startAngle = 90f,
                        sweepAngle = 90f,
                        topLeft = Offset(left, bottom - 2 * radii[3]),
                        size = Size(2 * radii[3], 2 * radii[3]),
                        useCenter = false,
                        style = Stroke(width = strokePx)
                    )
                }
            }
            // Lines start and end where the arcs begin, and with radius 0 they run corner to
            // corner. The square cap extends each end by half the stroke, which fills the corner.
            if (drawTop) {
                drawLine(
                    color = color,
                    start = Offset(left + radii[0], top),
                    end = Offset(right - radii[1], top),
                    strokeWidth = strokePx,
                    cap = StrokeCap.Square
                )
            }
            if (drawRight) {
                drawLine(
                    color = color,
                    start = Offset(right, top + radii[1]),
                    end = Offset(right, bottom - radii[2]),
                    strokeWidth = strokePx,
                    cap = StrokeCap.Square
                )
            }
            if (drawBottom) {
                drawLine(
                    color = color,
                    start = Offset(right - radii[2], bottom),
                    end = Offset(left + radii[3], bottom),
                    strokeWidth = strokePx,
                    cap = StrokeCap.Square
                )
            }
            if (drawLeft) {
                drawLine(
                    color = color,
                    start = Offset(left, bottom - radii[3]),
                    end = Offset(left, top + radii[0]),
                    strokeWidth = strokePx,
                    cap = StrokeCap.Square
                )
            }
        }
    }
}
