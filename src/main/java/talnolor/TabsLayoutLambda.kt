package talnolor

import kotlin.Unit

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Ref

/**
 * Calculates the layout for the tabs.
 *
 * @property tabsContent      The tabs, subcomposed into [TabsSlot.Tabs].
 * @property titleContent     Handed on to the placement of the tabs.
 * @property footerContent    Handed on to the placement of the tabs.
 */
class TabsLayoutLambda(
    private val tabsContent: @Composable () -> Unit,
    private val titleContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val layoutWidth = constraints.maxWidth

        // Subcompose the tabs; every tab gets the same share of the available width.
        val tabMeasurables = scope.subcompose(TabsSlot.Tabs, tabsContent)

        val tabCount = tabMeasurables.size
        val requiredWidth = Ref.IntRef()
        var requiredHeight = 0

        // With no tabs the width and height stay zero, so the measuring and positioning below
        // produce empty lists.
        if (tabCount > 0) {
            // Split the available width evenly between the tabs.
            requiredWidth.element = layoutWidth / tabCount

            // Find out which is the highest required tab
            tabMeasurables.forEach {
                // Each tab is asked for its intrinsic height at the shared width; the tallest wins
                // so all tabs get equal height.
                val placeable = it.maxIntrinsicHeight(requiredWidth.element)
                requiredHeight = requiredHeight.coerceAtLeast(placeable)
            }
        }

        val placeables = tabMeasurables.map {
            // Every tab is measured with fixed width and height, e.g. 360px over 3 tabs gives each
            // exactly 120px.
            it.measure(
                Constraints(requiredWidth.element, requiredWidth.element, requiredHeight, requiredHeight)
            )
        }

        val tabPositions = List(tabCount) {
            // The content width is capped at the tab's share before the padding on both sides is
            // subtracted.
            val textWidth = with(scope) {
                tabMeasurables[it]
                    .maxIntrinsicWidth(requiredHeight)
                    .coerceAtMost(requiredWidth.element)
                    .toDp()
            } - PaddingSize * 2
            // The indicator is as wide as the tab's content without its padding, but at least 24dp.
            val indicatorWidth = maxOf(textWidth, 24.dp)

            // Tab i starts at i times the shared width; any remainder from the integer division
            // stays unused at the right edge.
            TabPosition(
                left = with(scope) { requiredWidth.element.toDp() } * it,
                width = with(scope) { requiredWidth.element.toDp() },
                contentWidth = indicatorWidth
            )
        }

        return scope.layout(
            layoutWidth,
            requiredHeight,
            placementBlock = IndicatorPainter(
                placeables,
                scope,
                titleContent,
                requiredWidth,
                constraints,
                requiredHeight,
                footerContent,
                tabPositions,
                layoutWidth
            )
        )
    }
}
