/*
 * Draw callback that paints the node's own content and then draws one horizontal stroke across the
 * full width on top of it.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import kotlin.Unit

class ClipBorderDrawer(private val clipBorderColor: Long) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            // Content is drawn first so that the line lands above it; if the order were swapped,
            // the content would cover the line.
            drawContent()
            // horizontal line through the vertical center
            val halfHeight = size.height / 2
            // The stored Long is used as a packed Compose color value, and 2.dp is turned into
            // pixels so the stroke scales with screen density.
            drawLine(
                color = Color(clipBorderColor.toULong()),
                start = Offset(0f, halfHeight),
                end = Offset(size.width, halfHeight),
                strokeWidth = 2.dp.toPx()
            )
        }
    }
}
