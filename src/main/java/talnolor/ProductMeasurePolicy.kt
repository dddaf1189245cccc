/*
 * Measures children in two groups. Regular items get fixed bounds from itemsFlow and are sized to
 * fit them. Children carrying OverlayParentData go to measureOverlays. Both results go to
 * ProductPlacementBlock.
 */
package talnolor

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import java.util.ArrayList
import kotlin.math.floor

class ProductMeasurePolicy(
    private val flowFlow: () -> Boolean,
    private val itemsFlow: () -> List<Rect?>?
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Bounds are matched to these items by index, so entry i of the bounds list measures
        // items[i], and a bounds list longer than items throws IndexOutOfBoundsException.
        val items = measurables.filter { it.parentData !is OverlayParentData }

        // items without bounds are left out
        val itemsValues = itemsFlow()?.let { boundsList ->
            val placed = ArrayList<Pair<Placeable, IntOffset>>(boundsList.size)
            boundsList.forEachIndexed { index, bounds ->
                if (bounds != null) {
                    // Only maximum sizes are set and floor cuts fractions: left 10.2 and right
                    // 60.9 give maxWidth 50.
                    val measure = items[index].measure(
                        Constraints(
                            maxWidth = floor(bounds.right - bounds.left).toInt(),
                            maxHeight = floor(bounds.bottom - bounds.top).toInt()
                        )
                    )
                    // The position is rounded rather than floored: left 10.6 gives x 11.
                    placed.add(Pair(measure, IntOffset(Math.round(bounds.left), Math.round(bounds.top))))
                }
            }
            // A null result from itemsFlow skips this block and leaves itemsValues null, so only
            // overlays are placed.
            placed
        }

        val flowMeasurables = measurables.filter { it.parentData is OverlayParentData }

        val overflowMeasurables = measureOverlays(flowMeasurables, flowFlow)

        // The layout size is the incoming maximum constraints, whatever size the children report.
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = ProductPlacementBlock(itemsValues, overflowMeasurables)
        )
    }
}
