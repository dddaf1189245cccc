/*
 * Measures one child. When sizeState holds a value other than Int.MAX_VALUE, both the minimum and
 * maximum width become round(value × fraction). Otherwise the incoming width bounds are used. The
 * height bounds always pass through unchanged, and the layout takes the child's measured size.
 */
package talnolor

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

// Custom layout node that fixes the width to the scaled size when one is known.
class ScaledSizeNode : androidx.compose.ui.d.c, IntrinsicMeasurePolicy {
    var sizeState: IntStateHolder? = null
    var fraction = 0f

    // Always throws; only the marker constructor creates usable nodes.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(marker: Int) : super()

    override fun measure(
        measureScope: MeasureScope,
        measurable: JourneyProvider,
        constraints: Long
    ): MeasureResult {
        val sizeState = this.sizeState
        // For example, a value of 300 with fraction 0.5 gives 150, so minWidth and maxWidth are
        // both 150. A null state, or a value of Int.MAX_VALUE, means there is no scaled width.
        val scaledWidth = if (sizeState != null && sizeState.value != Int.MAX_VALUE) {
            Math.round(sizeState.value.toFloat() * fraction)
        } else {
            Int.MAX_VALUE
        }

        val minWidth = if (scaledWidth != Int.MAX_VALUE) scaledWidth else ConstraintValues.minWidth(constraints)
        val minHeight = ConstraintValues.minHeight(constraints)
        val modifiedConstraints = Constraints(
            minWidth = minWidth,
            maxWidth = if (scaledWidth == Int.MAX_VALUE)
                ConstraintValues.maxWidth(constraints)
            else
                scaledWidth,
            minHeight = minHeight,
            maxHeight = ConstraintValues.maxHeight(constraints)
        )

        val placeable = measurable.getJourneyAt(modifiedConstraints)
        return measureScope.layout(placeable.width, placeable.height, placementBlock = PlacementBlock(placeable))
    }
}
