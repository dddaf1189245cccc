/*
 * Lays out the leading children that fit the maximum width, spaced by an amount in dp. The final
 * child is added as a trailing item only when some leading children must be dropped. The layout
 * takes the kept row's summed width and its tallest child's height.
 */
package talnolor

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import java.util.NoSuchElementException
import kotlin.math.max

class SpacedMeasurePolicy(
    private val spacing: Float
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }

        val lastPlaceable = placeables.last()
        val lastIndex = placeables.size - 1

        val spacingPx = spacing.dp.toPx().toInt()

        val maxWidth = constraints.maxWidth

        // Starts at minus one spacing so that n items count only n - 1 gaps.
        var totalWidth = -spacingPx
        var count = 0

        while (count < lastIndex && totalWidth <= maxWidth) {
            totalWidth += placeables[count].width + spacingPx
            count++
        }

        // not everything fits: make room for the last placeable by dropping items from the end
        if (totalWidth > maxWidth) {
            // Drops the item that overflowed but keeps its gap for the trailing child. For
            // example, with max 100, spacing 10, widths 30, 30, 30 and trailing 20, the total of
            // 110 becomes 110 - 30 + 20 = 100, which keeps two items plus the trailing one.
            count--
            totalWidth = totalWidth - placeables[count].width + lastPlaceable.width
            while (count > 0 && totalWidth > maxWidth) {
                count--
                totalWidth -= placeables[count].width + spacingPx
            }
        }

        // the last placeable is only shown when some of the others were dropped
        val list = if (count < lastIndex) {
            placeables.subList(0, count) + lastPlaceable
        } else {
            placeables.subList(0, lastIndex)
        }

        // Needs at least two children: with only one, nothing is kept and this throws.
        if (list.isEmpty())
            throw NoSuchElementException()

        var maxHeight = 0
        list.fastForEach {
            maxHeight = max(maxHeight, it.height)
        }

        return layout(totalWidth, maxHeight, placementBlock = placementBlock(spacingPx, list))
    }
}
