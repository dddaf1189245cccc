/*
 * Layout node that gives its content a minimum size: when width or height is not NaN, the value is
 * converted with roundToPx and used as a lower bound. The four intrinsic methods raise the child's
 * value to that bound. measure raises only a zero minimum constraint, measures the child through
 * the provider and places it at the start corner. The fields are read on every call, so a change
 * affects the next measure or intrinsic query.
 */
package talnolor

import androidx.compose.ui.Modifier

class ClampedSizeModifier : Modifier.Node(), IntrinsicMeasurePolicy {

    /**
     * NaN means no minimum in that direction.
     */
    var width = Float.NaN
    var height = Float.NaN

    override fun maxIntrinsicHeight(
        scope: IntrinsicMeasureScope, measurable:
        IntrinsicMeasurable, size: Int
    ): Int {
        val value = measurable.measureStart(size)
        val minSize = if (height.isNaN()) 0 else scope.roundToPx(height)
        // Takes the larger of the child's value and the bound; for example, a child value of 30 px
        // with a height rounding to 48 px gives 48.
        return if (value < minSize) {
            minSize
        } else {
            value
        }
    }

    override fun minIntrinsicHeight(
        scope: IntrinsicMeasureScope,
        measurable: IntrinsicMeasurable,
        size: Int
    ): Int {
        val value = measurable.measureOffset(size)
        val minSize = if (height.isNaN()) 0 else scope.roundToPx(height)
        return if (value < minSize) {
            minSize
        } else {
            value
        }
    }

    override fun maxIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurable: IntrinsicMeasurable,
        size: Int
    ): Int {
        val value = measurable.measureEnd(size)
        val minSize = if (width.isNaN()) 0 else scope.roundToPx(width)
        return if (value < minSize) {
            minSize
        } else {
            value
        }
    }

    override fun measure(
        scope: MeasureScope,
        provider: JourneyProvider,
        constraints: Long
    ): MeasureResult {
        // The stored width replaces the incoming minimum only when that minimum is 0, and it is
        // clamped to 0..maxWidth so the constraints stay valid; for example, a width rounding to
        // 96 px with a max of 80 gives a min of 80.
        val minWidth = if (width.isNaN() || Constraints.minWidth(constraints) != 0) {
            Constraints.minWidth(constraints)
        } else {
            scope.roundToPx(width).let {
                it.coerceAtLeast(0).coerceAtMost(Constraints.maxWidth(constraints))
            }
        }
        val maxWidth = Constraints.maxWidth(constraints)
        val minHeight = if (height.isNaN() || Constraints.minHeight(constraints) != 0) {
            Constraints.minHeight(constraints)
        } else {
            scope.roundToPx(height).let {
                it.coerceAtLeast(0).coerceAtMost(Constraints.maxHeight(constraints))
            }
        }
        val maxHeight = Constraints.maxHeight(constraints)
        // Maximums pass through unchanged, and the layout takes the child's measured size.
        val placeable = provider.getJourneyAt(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight))
        return scope.layout(placeable.width, placeable.height) {
            placeRtlAware(placeable, 0, 0)
        }
    }

    override fun minIntrinsicWidth(
        scope: IntrinsicMeasureScope,
        measurable: IntrinsicMeasurable,
        size: Int
    ): Int {
        val value = measurable.measureSpan(size)
        val minSize = if (width.isNaN()) 0 else scope.roundToPx(width)
        return if (value < minSize) {
            minSize
        } else {
            value
        }
    }

}
