/*
 * Draws a border decoration into a Compose DrawScope, chosen by BorderStyle. PLAIN fills the whole
 * area with the brush, and any other style draws one vertical dashed line; both tint the brush
 * with the packed color.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

private class BorderBehindDrawer(
    private val style: BorderStyle,
    private val brush: Brush,
    private val color: ULong,
    private val radiusDp: Float,
    private val strokeDp: Float,
    private val gapDp: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope): Unit =
        scope.run {
            // SrcIn tinting keeps the brush's alpha but replaces its colors with Color(color), so
            // the brush acts only as a mask.
            if (style == BorderStyle.PLAIN) {
                drawRect(
                    brush = brush,
                    colorFilter =
                    ColorFilter.tint(
                        Color(color),
                        blendMode = BlendMode.SrcIn,
                    ),
                )
            } else {
                val colorFilter =
                    ColorFilter.tint(
                        Color(color),
                        blendMode = BlendMode.SrcIn,
                    )
                // The line sits at x equal to radiusDp in pixels, spans the full height, and uses
                // dash intervals of zero on and gapDp off.
                drawLine(
                    brush = brush,
                    start = Offset(radiusDp.dp.toPx(), 0f),
                    end = Offset(radiusDp.dp.toPx(), size.height),
                    strokeWidth = strokeDp.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(0f, gapDp.dp.toPx())),
                    colorFilter = colorFilter,
                )
            }
        }
}
