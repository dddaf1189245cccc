/*
 * Measure policy for a popup that places no children and reports a zero size. It uses the measure
 * pass only to pass this layout direction to the PopupLayout.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout

class PopupMeasurePolicy(
    private val popupLayout: PopupLayout,
    private val layoutDirection: LayoutDirection
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        popupLayout.setParentLayoutDirection(layoutDirection)

        return layout(0, 0) {

        }
    }
}
