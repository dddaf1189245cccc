/*
 * Draws a 1 dp divider across the full width in the theme's outlineVariant colour. DOTTED draws a
 * dashed line on a canvas, and BUTTON uses the Material divider.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

/**
 * A horizontal divider across the full width, drawn in the given [style].
 */
@Composable
fun ConnectionDivider(style: DividerStyle, modifier: Modifier = Modifier) {
    val color = MaterialTheme.colorScheme.outlineVariant
    when (style) {
        DividerStyle.DOTTED -> Canvas(modifier.fillMaxWidth().height(1.dp)) {
            // The dash and the gap are both 2 dp in pixels, so dots and spaces are the same
            // length.
            val dot = 2.dp.toPx()
            // The line runs along the vertical middle with a stroke as thick as the canvas is
            // high, so it fills the 1 dp box.
            drawLine(
                color = color,
                start = Offset(0f, size.height / 2),
                end = Offset(size.width, size.height / 2),
                strokeWidth = size.height,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dot, dot)),
            )
        }
        // BUTTON gives a solid line of the same colour and thickness.
        DividerStyle.BUTTON -> HorizontalDivider(modifier = modifier.fillMaxWidth(), thickness = 1.dp, color = color)
    }
}
