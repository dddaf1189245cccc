/*
 * Measure policy for a layout that fills its bounded constraints and shows no children. Its
 * children are never measured or placed.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * An unbounded axis collapses to 0; for example, bounded width 300 with infinite height yields 300
 * by 0.
 */
object ConstrainedLayoutPolicy : MeasurePolicy {
    // takes the maximum bounded size and places nothing
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(
        if (constraints.hasBoundedWidth) constraints.maxWidth else 0,
        if (constraints.hasBoundedHeight) constraints.maxHeight else 0,
    ) {
    }
}
