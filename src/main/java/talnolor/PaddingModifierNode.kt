/*
 * Layout modifier node that insets its child by four paddings, resolving left and right for the
 * current layout direction. The child is measured within constraints shrunk by the total padding,
 * and the node reports the child's size plus padding, clamped to the incoming constraints.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

class PaddingModifierNode(
    var paddingValues: Tint
) : Modifier.Node(), LayoutModifierNode {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val leftPadding = paddingValues.calculateLeftPadding(layoutDirection)
        val topPadding = paddingValues.calculateTopPadding()
        val rightPadding = paddingValues.calculateRightPadding(layoutDirection)
        val bottomPadding = paddingValues.calculateBottomPadding()

        // Negative padding throws IllegalStateException at measure time rather than construction,
        // because paddingValues is a var that is only read here.
        check(leftPadding >= 0.dp && topPadding >= 0.dp && rightPadding >= 0.dp && bottomPadding >= 0.dp) { "Padding must be non-negative" }

        val leftPaddingPx = leftPadding.roundToPx()
        val horizontal = rightPadding.roundToPx() + leftPaddingPx
        val topPaddingPx = topPadding.roundToPx()
        val vertical = bottomPadding.roundToPx() + topPaddingPx
        // A negative offset shrinks both the min and max bounds, clamped at zero; for example,
        // maxWidth 100px with 10px left and 6px right padding leaves the child at most 84px.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        val width = constraints.constrainWidth(placeable.width + horizontal)
        val height = constraints.constrainHeight(placeable.height + vertical)
        return layout(width, height) {
            placeable.placeRelative(leftPaddingPx, topPaddingPx)
        }
    }
}
