/*
 * A layout policy that always claims the full max width and height of its constraints. It places
 * only the children that measureVisibleChildren returns for the isVisible predicate, each at its
 * own offset or at zero.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset

internal class VisibilityMeasurePolicy(
    private val isVisible: () -> Boolean
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        return layout(constraints.maxWidth, constraints.maxHeight) {
            // A null result places no children, but the layout still fills the constraints.
            measureVisibleChildren(measurables, isVisible)?.let { placeables ->
                for (i in 0 until placeables.size) {
                    val (placeable, offset) = placeables[i]
                    // The offset is a lambda, so it is evaluated during placement rather than
                    // during measurement.
                    placeable.place(offset?.invoke() ?: IntOffset.Zero)
                }
            }
        }
    }
}
