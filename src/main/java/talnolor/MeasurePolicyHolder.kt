/*
 * Measure policy that ignores its children and reports the smallest size the constraints allow;
 * for example, minimums of 48 by 48 give a 48x48 layout with nothing placed.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object MeasurePolicyHolder : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    return layout(constraints.minWidth, constraints.minHeight, placementBlock = MeasureLambda)
  }
}
