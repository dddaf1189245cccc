/*
 * Draws a full-width horizontal line in two ways. HorizontalDivider fills a Box of the given
 * thickness with a rectangular background. HorizontalDividerWithDefaults paints the line on a
 * Canvas and takes its thickness and color from defaults when they are omitted.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalDivider(modifier: Modifier, thickness: Dp, color: Color) {
    // A zero thickness becomes 1/density dp, which is exactly one physical pixel; for example,
    // 1/2.5 = 0.4 dp at density 2.5.
    val thickness = if (thickness == 0.dp) (1f / LocalDensity.current.density).dp else thickness

    Box(
        modifier
            .fillMaxWidth()
            .height(thickness)
            .background(color = color, shape = RectangleShape)
    )
}

@Composable
fun HorizontalDividerWithDefaults(
    modifier: Modifier = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = MaterialTheme.colorScheme.outlineVariant
) {

    Canvas(modifier.fillMaxWidth().height(thickness)) {
        val strokeWidth = thickness.toPx()
        // Placing the stroke's centre at half its width keeps it inside the canvas height: a 2 px
        // stroke sits at y = 1 and covers 0 to 2.
        val y = strokeWidth / 2

        drawLine(
            color = color,
            start = Offset(x = 0f, y = y),
            end = Offset(x = size.width, y = y),
            strokeWidth = strokeWidth
        )
    }
}
