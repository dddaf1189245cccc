/*
 * Measures and arranges children in a horizontal row, with the arrangement's spacing between them
 * and weights read from each child's row/column parent data. The measurement entry rounds the
 * spacing to pixels and hands every child to measureRowColumn, with this object as the policy. The
 * four intrinsic methods estimate the row's size without placing anything. Widths add up fixed
 * children, weighted shares and gaps. Heights first give fixed children their preferred widths,
 * then split what remains among the weighted ones.
 */
package talnolor

import kotlin.math.max
import kotlin.math.min

internal class ComposeRowLayout(
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalAlignment: BiasAlignment.Vertical
) : BoxMeasurePolicy, FlowLayoutPolicy {

    /**
     * Passes the incoming constraint bounds, the pixel spacing and a new placeable array with one
     * empty slot per child, and covers the full child range from 0 to the child count.
     */
    override fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        return measureRowColumn(
            this,
            constraints.minWidth,
            constraints.minHeight,
            constraints.maxWidth,
            constraints.maxHeight,
            measureScope.roundToPx(horizontalArrangement.spacing),
            measureScope,
            measurables,
            arrayOfNulls<Placeable>(measurables.size),
            0,
            measurables.size,
            null,
            0
        )
    }

    /**
     * Without prioritizing, the main axis becomes the width range and the cross axis a height
     * range starting at zero; otherwise Constraints.fitPrioritizingWidth builds the constraints
     * from the same four values.
     */
    override fun packedSize(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, isPrioritizing: Boolean): Constraints {
        if (!isPrioritizing) {
            return createConstraints(mainAxisMin, mainAxisMax, 0, crossAxisMax)
        }
        return Constraints.fitPrioritizingWidth(mainAxisMin, mainAxisMax, 0, crossAxisMax)
    }

    /**
     * Reports a placed child's width, which is its extent along the row.
     */
    override fun minIntrinsicSize(placeable: Placeable): Int {
        return placeable.width
    }

    /**
     * Reports a placed child's height, which is its extent across the row.
     */
    override fun maxIntrinsicSize(placeable: Placeable): Int {
        return placeable.height
    }

    /**
     * Creates a layout of main by cross size whose placement block receives the placeables, this
     * policy, the cross size and the main-axis positions computed earlier.
     */
    override fun measure(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        mainAxisPositions: IntArray,
        mainAxisSize: Int,
        crossAxisSize: Int,
        crossAxisOffsets: IntArray?,
        lineIndex: Int,
        fromIndex: Int,
        toIndex: Int
    ): MeasureResult {
        return MeasureScope.layout(measureScope, mainAxisSize, crossAxisSize, PlaceRowChildren(placeables, this, crossAxisSize, mainAxisPositions))
    }

    /**
     * Hands the total width, each child's size and the positions array to the horizontal
     * arrangement, together with the current layout direction.
     */
    override fun arrange(mainAxisSize: Int, childSizes: IntArray, mainAxisPositions: IntArray, measureScope: MeasureScope) {
        val layoutDirection = measureScope.layoutDirection
        horizontalArrangement.arrange(measureScope, mainAxisSize, childSizes, layoutDirection, mainAxisPositions)
    }

    /**
     * Each weighted child needs size/weight px per weight unit, so the largest such unit times the
     * total weight covers every weighted child. Example: a fixed child of 40, weights 1 and 2 with
     * widths 30 and 50, and spacing 8 give a unit of max(30, 25) = 30, so the result is 90 + 40 +
     * 2 × 8 = 146. Children with negative weight add nothing.
     */
    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        if (measurables.isEmpty()) {
            return 0
        }
        var maxWeightUnitSpace = 0
        var fixedSpace = 0
        var totalWeight = 0.0f
        for (index in 0 until measurables.size) {
            val child = measurables[index]
            val weight = child.rowColumnParentData.weight
            val size = child.maxIntrinsicWidth(height)
            if (weight == 0.0f) {
                fixedSpace += size
            } else if (weight > 0.0f) {
                totalWeight += weight
                maxWeightUnitSpace = max(maxWeightUnitSpace, Math.round(size / weight))
            }
        }
        return Math.round(maxWeightUnitSpace * totalWeight) + fixedSpace + (measurables.size - 1) * spacing
    }

    /**
     * Computes the same sum as maxIntrinsicWidth, but asks each child for its minimum intrinsic
     * width at the given height.
     */
    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        if (measurables.isEmpty()) {
            return 0
        }
        var maxWeightUnitSpace = 0
        var fixedSpace = 0
        var totalWeight = 0.0f
        for (index in 0 until measurables.size) {
            val child = measurables[index]
            val weight = child.rowColumnParentData.weight
            val size = child.minIntrinsicWidth(height)
            if (weight == 0.0f) {
                fixedSpace += size
            } else if (weight > 0.0f) {
                totalWeight += weight
                maxWeightUnitSpace = max(maxWeightUnitSpace, Math.round(size / weight))
            }
        }
        return Math.round(maxWeightUnitSpace * totalWeight) + fixedSpace + (measurables.size - 1) * spacing
    }

    /**
     * In the first pass, fixed children take their max intrinsic width, capped by what the gaps
     * and earlier children leave. Example: width 100, spacing 10, a fixed child of 30, then a
     * weight-1 child. The gaps use 10 and the fixed child 30, which leaves a unit of 60, so the
     * weighted child is asked for its height at width 60.
     */
    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        if (measurables.isEmpty()) {
            return 0
        }
        var fixedSpace = min((measurables.size - 1) * spacing, width)
        var crossAxisMax = 0
        var totalWeight = 0.0f
        for (index in 0 until measurables.size) {
            val child = measurables[index]
            val weight = child.rowColumnParentData.weight
            if (weight == 0.0f) {
                // An unbounded width stays unbounded instead of being reduced by the space already
                // used.
                val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - fixedSpace
                val mainAxisSpace = min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                fixedSpace += mainAxisSpace
                crossAxisMax = max(crossAxisMax, child.minIntrinsicHeight(mainAxisSpace))
            } else if (weight > 0.0f) {
                totalWeight += weight
            }
        }
        // The unit width is zero with no weighted children and unbounded when the width is
        // unbounded; otherwise it is the leftover width, never negative, divided by the total
        // weight.
        val weightUnitSpace = if (totalWeight == 0.0f) {
            0
        } else if (width == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            Math.round(max(width - fixedSpace, 0) / totalWeight)
        }
        for (index in 0 until measurables.size) {
            val child = measurables[index]
            val weight = child.rowColumnParentData.weight
            if (weight > 0.0f) {
                crossAxisMax = max(
                    crossAxisMax,
                    child.minIntrinsicHeight(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE)
                )
            }
        }
        return crossAxisMax
    }

    /**
     * Mirrors minIntrinsicHeight, but asks each child for its max intrinsic height at the same
     * widths.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        val spacing = scope.roundToPx(horizontalArrangement.spacing)
        if (measurables.isEmpty()) {
            return 0
        }
        var fixedSpace = min((measurables.size - 1) * spacing, width)
        var crossAxisMax = 0
        var totalWeight = 0.0f
        for (index in 0 until measurables.size) {
            val child = measurables[index]
            val weight = child.rowColumnParentData.weight
            if (weight == 0.0f) {
                val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - fixedSpace
                val mainAxisSpace = min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                fixedSpace += mainAxisSpace
                crossAxisMax = max(crossAxisMax, child.maxIntrinsicHeight(mainAxisSpace))
            } else if (weight > 0.0f) {
                totalWeight += weight
            }
        }
        val weightUnitSpace = if (totalWeight == 0.0f) {
            0
        } else if (width == Int.MAX_VALUE) {
            Int.MAX_VALUE
        } else {
            Math.round(max(width - fixedSpace, 0) / totalWeight)
        }
        for (index in 0 until measurables.size) {
            val child = measurables[index]
            val weight = child.rowColumnParentData.weight
            if (weight > 0.0f) {
                crossAxisMax = max(
                    crossAxisMax,
                    child.maxIntrinsicHeight(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE)
                )
            }
        }
        return crossAxisMax
    }

    /**
     * Combines the arrangement's hash, times 31, with the hash of the vertical alignment's bias.
     */
    public override fun hashCode(): Int {
        var result = horizontalArrangement.hashCode() * 31
        result += verticalAlignment.bias.hashCode()
        return result
    }

    /**
     * Identical references match at once; otherwise both the arrangement and the vertical
     * alignment must be equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other != null && other is ComposeRowLayout && horizontalArrangement == other.horizontalArrangement && verticalAlignment == other.verticalAlignment) {
                return true
            }
            return false
        }
        return true
    }

    public override fun toString(): String =
            "RowMeasurePolicy(horizontalArrangement=" + horizontalArrangement + ", verticalAlignment=" + verticalAlignment + ')'
}
