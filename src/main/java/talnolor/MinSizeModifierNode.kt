/*
 * A layout modifier node that enlarges its measured content to a minimum size read from
 * LocalMinimumSize, then centers the content inside the enlarged box. The same minimum applies to
 * both width and height.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

class MinSizeModifierNode : Modifier.Node(), CompositionLocalConsumerModifierNode, LayoutModifierNode {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Negative values are clamped to zero. NaN is kept and later treated as no minimum.
        var minWidth = currentValueOf(LocalMinimumSize).value
        if (minWidth < 0f) minWidth = 0f

        val placeable = measurable.measure(constraints)

        // The minimum size is only enforced while n is set
        val vertically = n && !minWidth.isNaN() && minWidth > 0f
        val minWidthDimen = if (minWidth.isNaN()) 0 else minWidth.dp.roundToPx()

        val width = if (vertically) maxOf(placeable.width, minWidthDimen) else placeable.width
        // Content larger than the minimum keeps its size. For example, 20x30 px content with a 48
        // px minimum gives a 48x48 node, and the content is placed at (14, 9).
        val height = if (vertically) maxOf(placeable.height, minWidthDimen) else placeable.height

        // Center the content within the enlarged bounds
        return layout(width, height) {
            placeable.placeRelative(
                ((width - placeable.width) / 2f).roundToInt(),
                ((height - placeable.height) / 2f).roundToInt(),
            )
        }
    }
}
