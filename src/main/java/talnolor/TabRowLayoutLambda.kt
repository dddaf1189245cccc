/*
 * Measures a row of tabs in a subcompose layout and passes placement to WidthLambda. All tabs
 * share one height and are measured with a minimum width, and each tab yields an offset. The row
 * is as wide as the tab widths plus two edge paddings. The indicator and scroll slots are only
 * forwarded to the placement step.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

class TabRowLayoutLambda(private val spacingPx: Dp, private val tabsState: ComposableSlot, private val indicatorState: ComposableSlot, private val arrangement: TabScrollHelper, private val selectedIndex: Int, private val scrollState: ComposableSlot) :
    (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val minSpacingPx = with(scope) { minimumTabWidth.roundToPx() }
        val edgePaddingPx = with(scope) { spacingPx.roundToPx() }
        val tabMeasurables: List<Measurable> = scope.subcompose(
            TabRowSlot.Tabs, tabsState
        )
        // Takes the largest value of A(Int.MAX_VALUE) across all tabs; with no tabs it stays 0 and
        // the row has zero height.
        val availableHeight: Int = tabMeasurables.fold(
            0
        ) { max: Int, item: Measurable ->
            max(
                max, item.A(Int.MAX_VALUE)
            )
        }
        // Setting min and max height to the same value makes every tab exactly as tall as that
        // largest value.
        val tabConstraints: Constraints = constraints.copy(
            minWidth = minSpacingPx, minHeight = availableHeight, maxHeight = availableHeight
        )
        val tabInfoList = ArrayList<Placeable>()
        val offsets = ArrayList<Dp>()
        for (item2: Measurable in tabMeasurables) {
            val placeable: Placeable = item2.measure(tabConstraints)
            val tabOffset: Dp = with(scope) {
                minOf(
                    item2.b0(
                        placeable.height
                    ), placeable.width
                ).toDp()
            }
            tabInfoList.add(placeable)
            // Each offset is the smaller of b0's result and the placeable width, converted to Dp,
            // minus the horizontal padding on both sides.
            offsets.add(tabOffset - tabHorizontalPadding * 2)
        }
        // Example: an edge padding of 16 px and tab widths of 90 and 120 give 32 + 210 = 242 px.
        val currentX: Int = edgePaddingPx * 2 + tabInfoList.fold(
            0
        ) { sum: Int, item3: Placeable ->
            sum + item3.width
        }
        return scope.layout(
            currentX,
            availableHeight,
            placementBlock = WidthLambda(
                edgePaddingPx, tabInfoList, scope, indicatorState, arrangement, selectedIndex, offsets, constraints, currentX, availableHeight, scrollState
            )
        )


    }
}
