/*
 * Stacks children on top of one another. Each child is measured with the incoming constraints and
 * placed at the top-left corner. The layout takes the largest width and the largest height among
 * the children. Each intrinsic query likewise returns the largest of the children's values, or 0
 * when there are none. measure also publishes the size to sizeHolder. Once a lookahead pass has
 * run, only lookahead passes update that value.
 */
package talnolor

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class StackMeasurePolicy(@JvmField val sizeHolder: LongStateHolder) : MeasurePolicy {

    /**
     * Set by the first lookahead measure and never cleared, so regular passes stop writing
     * sizeHolder from then on.
     */
    @JvmField
    var hasLookahead: Boolean = false

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        // The first child seeds the running maximum, and the loop starts at 1 so that child is not
        // queried twice.
        var maxHeight = measurables[0].maxIntrinsicHeight(width)
        val lastIndex = measurables.lastIndex
        for (index in 1..lastIndex) {
            val height = measurables[index].maxIntrinsicHeight(width)
            if (height > maxHeight) {
                maxHeight = height
            }
        }
        return maxHeight
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        var maxWidth = measurables[0].maxIntrinsicWidth(height)
        val lastIndex = measurables.lastIndex
        for (index in 1..lastIndex) {
            val width = measurables[index].maxIntrinsicWidth(height)
            if (width > maxWidth) {
                maxWidth = width
            }
        }
        return maxWidth
    }

    /**
     * A stack needs at least the largest minimum height of its children. For minimums 10, 30 and
     * 20 this returns 30.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        var maxHeight = measurables[0].minIntrinsicHeight(width)
        val lastIndex = measurables.lastIndex
        for (index in 1..lastIndex) {
            val height = measurables[index].minIntrinsicHeight(width)
            if (height > maxHeight) {
                maxHeight = height
            }
        }
        return maxHeight
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
        if (measurables.isEmpty()) {
            return 0
        }
        var maxWidth = measurables[0].minIntrinsicWidth(height)
        val lastIndex = measurables.lastIndex
        for (index in 1..lastIndex) {
            val width = measurables[index].minIntrinsicWidth(height)
            if (width > maxWidth) {
                maxWidth = width
            }
        }
        return maxWidth
    }

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = ArrayList<Placeable>(measurables.size)
        var maxWidth = 0
        var maxHeight = 0
        val count = measurables.size
        for (index in 0 until count) {
            // Every child gets the same constraints, so each can take any size the parent allows,
            // and the stack wraps the biggest.
            val placeable = measurables[index].measure(constraints)
            maxWidth = Math.max(maxWidth, placeable.width)
            maxHeight = Math.max(maxHeight, placeable.height)
            placeables.add(placeable)
        }
        // once a lookahead pass has reported the size, later regular passes keep it
        if (isLookingAhead) {
            hasLookahead = true
            // Packs the size into one Long, with width in the high 32 bits and height masked to
            // the low 32 bits so its sign bits cannot overwrite the width. For example, width 100
            // and height 50 give (100 shl 32) or 50.
            sizeHolder.measuredSize.value = LongSize(maxHeight.toLong() and 0xffffffffL or (maxWidth.toLong() shl 32))
        } else if (!hasLookahead) {
            sizeHolder.measuredSize.value = LongSize(maxHeight.toLong() and 0xffffffffL or (maxWidth.toLong() shl 32))
        }
        // Children are placed at 0,0 in list order, so later children are drawn over earlier ones.
        return layout(maxWidth, maxHeight) {
            val placeableCount = placeables.size
            for (index in 0 until placeableCount) {
                placeables[index].place(0, 0)
            }
        }
    }
}
