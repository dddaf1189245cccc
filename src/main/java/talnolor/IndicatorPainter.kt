/*
 * Places the pieces of a tab row in three passes. First, each tab placeable goes side by side.
 * Next, the divider slot is subcomposed and laid along the bottom edge. Last, the indicator slot
 * is subcomposed and measured to exactly width by height at the origin.
 */
package talnolor

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class IndicatorPainter(
    private val items: ArrayList<Placeable>,
    private val scope: SubcomposeMeasurer,
    private val dividerContent: ComposableFunction,
    private val offset: Ref.IntRef,
    private val constraints: Long,
    private val height: Int,
    private val indicatorContent: ComposableFunction,
    private val indicators: ArrayList<Any>,
    private val width: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The x position is offset.element times the index, so with a step of 120 the tab at index
        // 2 lands at x 240. The step is read from the shared ref when placement runs.
        items.forEachIndexed { index, placeable ->
            Placeable.PlacementScope.place(
                placementScope,
                placeable,
                offset.element * index,
                0
            )
        }
        scope.subcompose(TabRowSlot.Divider, dividerContent).forEach { measurable ->
            val placeable =
                measurable.measure(ConstraintsCopy.copy(constraints, 0, 0, 0, 0, 11))
            // The divider's bottom edge is aligned with the row's bottom, so a 1-pixel divider in
            // a row 48 high is placed at y 47.
            Placeable.PlacementScope.place(placementScope, placeable, 0, height - placeable.height)
        }
        scope.subcompose(
            TabRowSlot.Indicator,
            ComposableFunction(
                1621992604,
                ItemListContent2(indicatorContent, indicators),
                true
            )
        ).forEach { measurable ->
            if (!(width >= 0 && height >= 0)) {
                InlineChecks.throwIllegalArgument("width and height must be >= 0")
            }
            val placeable =
                measurable.measure(Constraints.create(width, width, height, height))
            Placeable.PlacementScope.place(
                placementScope,
                placeable,
                0,
                0
            )
        }
    }
}
