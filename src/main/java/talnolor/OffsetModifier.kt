/*
 * Layout modifier node that measures its child with the incoming constraints and reports the
 * child's size. It places the child shifted by offsetX and offsetY, mirrored in right-to-left
 * layouts when relative is true.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Offset modifier for a composable
 *
 */
class OffsetModifier : Modifier.Node(), LayoutModifierNode {
    var offsetX: Dp = Dp(0f)
    var offsetY: Dp = Dp(0f)
    var relative: Boolean = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The parent sees the unshifted size, so the offset moves drawing without changing the
        // space taken.
        return layout(placeable.width, placeable.height) {
            if (relative) {
                placeable.placeRelative(
                        offsetX.roundToPx(),
                        offsetY.roundToPx(),
                    )
            } else {
                placeable.place(offsetX.roundToPx(), offsetY.roundToPx())
            }
        }
    }

    /**
     * With false, updating these fields does not by itself remeasure; the new offset applies on a
     * later layout pass.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false
}
