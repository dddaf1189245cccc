/*
 * Measures the child with constraints shrunk to a fraction of the incoming maximum, then reports
 * the child's measured size as its own and places the child at the origin. The mutable orientation
 * and scaleFactor fields are read again on every measure. A null orientation scales both axes,
 * Vertical scales only height, and Horizontal scales only width.
 */
package talnolor

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class FractionalSizeNode : Modifier.Node(), LayoutModifierNode {
    var orientation: Orientation? = null
    var scaleFactor: Float = 0f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val innerConstraints = getInnerConstraints(constraints)

        val placeable = measurable.measure(innerConstraints)

        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    /**
     * Example: maxWidth 400 and scaleFactor 0.5 give 200, which is raised to minWidth if smaller
     * and capped at maxWidth, then used as both bounds (200..200). An unbounded or excluded axis
     * keeps its incoming range. With the default scaleFactor of 0, a scaled axis is pinned to its
     * minimum.
     */
    private fun getInnerConstraints(constraints: Constraints) : Constraints
    {
        // On a bounded axis that the orientation does not exclude, the size is fixed to the scaled maximum
        val targetWidth = if (constraints.hasBoundedWidth && orientation != Orientation.Vertical)
            (constraints.maxWidth * scaleFactor).roundToInt()
            .coerceAtLeast(constraints.minWidth)
            .run { if(this > constraints.maxWidth) constraints.maxWidth else this }
            .let { it..it }
        else
            constraints.minWidth..constraints.maxWidth

        val targetHeight = if (constraints.hasBoundedHeight && orientation != Orientation.Horizontal)
            (constraints.maxHeight * scaleFactor).roundToInt()
                .coerceAtLeast(constraints.minHeight)
                .run { if(this > constraints.maxHeight) constraints.maxHeight else this }
                .let { it..it }
        else
            constraints.minHeight..constraints.maxHeight

        // On a scaled axis first equals last, so the child receives an exact size there.
        return Constraints(targetWidth.first, targetWidth.last, targetHeight.first, targetHeight.last)
    }
}
