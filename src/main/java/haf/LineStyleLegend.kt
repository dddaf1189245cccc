/*
 * Draws a legend row in Compose: a full-width canvas 32dp tall, stroked in the given line style
 * and color, with an optional tinted icon on top. A color map for the four line styles sits beside
 * it.
 */
package haf

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Maps each of the four line styles to a Color3 built from a matching constant. LineStyleLegend
 * itself takes its color as a parameter and does not read this map.
 */
val lineStyleColors = mapOf<LineStyle2, Color3>(
    LineStyle2.DOTTED to Color3(Color3.Dotted),
    LineStyle2.LINE to Color3(Color3.Line),
    LineStyle2.TWO_LINES to Color3(Color3.TwoLines),
    LineStyle2.DASHED to Color3(Color3.Dashed),
)

/**
 * Compose function to display a legend for a line style.
 * Will use [iconResId] for icon if given and [painter] is null.
 */
@Composable
fun LineStyleLegend(
    variant: LineStyle2,
    color: Long,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    iconResId: Int? = null,
) {
    val spec = LocalTheme.current.spec
    // The stroke width comes from the theme's border width, so the legend line follows the theme
    // dimensions.
    val stroke = spec.dimensions.borderWidth
    val actualPainter = painter ?: iconResId?.let { resId ->
        resolveIconPainter(resId)
    }
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Keyed on all four drawer inputs, so the drawer is rebuilt only when one of them changes,
        // not on every recomposition. The phase stays fixed at 4f.
        val drawer = remember(color, stroke, variant, actualPainter) {
            CanvasDashedBorderDrawer(color = color, strokeWidth = stroke, variant = variant, painter = actualPainter, phase = 4f)
        }
        Canvas(modifier = Modifier.fillMaxWidth().height(32.dp), onDraw = drawer)
        // Placed after the canvas in the Box, the icon is drawn over the line at the top start.
        // Its 32dp size matches the canvas height.
        actualPainter?.let {
            TintedIcon(painter = it, contentDescription = null, modifier = Modifier.size(32.dp), color = color)
        }
    }
}
