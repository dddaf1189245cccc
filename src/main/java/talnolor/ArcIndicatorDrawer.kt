/*
 * Draws the content with a rectangular hole cut out near the start edge. The hole's width comes
 * from the size supplier and the shape's start padding, and it is mirrored for right-to-left
 * layouts.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

class ArcIndicatorDrawer(
    private val size: () -> Size,
    private val shape: IndicatorShape,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val size = size()
        // A zero width means no cut-out, so the content is drawn unclipped.
        if (size.width > 0f) {
            val strokeHalf = with(drawScope) { IndicatorPadding.toPx() }
            val delta = with(drawScope) { shape.startPadding(drawScope.layoutDirection).toPx() } - strokeHalf
            // Example: strokeHalf 2, start padding 6 and size width 20 give delta 4 and width 4 +
            // 24 = 28, so in left-to-right the hole spans 4 to 28.
            val width = strokeHalf * 2f + (size.width + delta)
            val left = if (drawScope.layoutDirection == LayoutDirection.Rtl) {
                drawScope.size.width - width
            } else {
                max(delta, 0f)
            }
            val right = if (drawScope.layoutDirection == LayoutDirection.Rtl) {
                drawScope.size.width - max(delta, 0f)
            } else {
                width
            }
            // content is drawn everywhere except inside the cut-out rectangle
            drawScope.clipRect(left, -size.height / 2f, right, size.height / 2f, ClipOp.Difference) {
                drawScope.drawContent()
            }
        }
        else {
            drawScope.drawContent()
        }
    }
}
