/*
 * Lays out one of two children depending on how wide a third child is without constraints. It
 * expects at least three measurables. The chosen child is measured with the incoming constraints,
 * and the layout takes the full maxWidth and the chosen child's height.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object TwoBranchMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The third child, measured without limits, decides which of the first two is shown
        val withOffset = measurables[2].measure(Constraints())
        val placeable = when {
            // For example, if the third child needs 300 px and maxWidth is 280, the first child is
            // used; at 280 or less, the second is used.
            withOffset.width > constraints.maxWidth -> measurables[0].measure(constraints)
            else -> measurables[1].measure(constraints)
        }
        return layout(
            constraints.maxWidth,
            placeable.height,
            placementBlock = PlaceableLambdas(1, placeable)
        )
    }

}
