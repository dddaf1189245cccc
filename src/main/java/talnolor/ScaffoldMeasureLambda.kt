/*
 * Measures the scaffold slots in a fixed order (top bar, snackbar, floating button, bottom bar,
 * then main content), each through subcompose and getJourneyAt. It then returns a layout of the
 * full maximum size whose DrawItemsLambda places them. Values found early feed later steps: the
 * floating button offset needs the bottom bar height, the snackbar offset needs the floating
 * button offset, and the content lambda receives the top and bottom bar placeables and heights.
 */
package talnolor

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection

class ScaffoldMeasureLambda(
    val topBarSlot: ComposableLambda2,
    val snackbarSlot: ComposableLambda2,
    val fabSlot: ComposableLambda2,
    val fabPosition: Int,
    val insets: ContextValue,
    val bottomBarSlot: ComposableLambda2,
    val contentSlot: ComposableLambda2
) : TwoArgFunction<Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any): Any {
        val measureScope = p1 as SubcomposeMeasurer
        val constraints = (p2 as Constraints).value
        val layoutWidth = Constraints.maxWidth(constraints)
        val layoutHeight = Constraints.maxHeight(constraints)
        // Top bar, bottom bar and main content are measured with looseConstraints; snackbar and
        // floating button use it shrunk by the insets.
        val looseConstraints = Constraints.copy(constraints, 0, 0, 0, 0, 10)
        val topBarPlaceables = (measureScope.subcompose(ScaffoldSlot.TopBar, this.topBarSlot).map { measurable ->
            measurable.getJourneyAt(looseConstraints)
        })
        val maxOfOrNull = topBarPlaceables.maxByOrNull { placeable: Placeable -> placeable.height }
        // An empty top bar slot gives height 0.
        val topBarHeight = if (maxOfOrNull == null) 0 else maxOfOrNull.height
        // The offset subtracts the left plus right insets from the width and the bottom inset from
        // the height; with insets 16, 16 and 48 it passes -32 and -48.
        val snackbarPlaceables = (measureScope.subcompose(ScaffoldSlot.Snackbar, this.snackbarSlot).map { measurable ->
            measurable.getJourneyAt(
                OffsetUtils.offset(
                    -this.insets.getLeft(measureScope, measureScope.getLayoutDirection()) - this.insets.getRight(measureScope, measureScope.getLayoutDirection()),
                    -this.insets.getBottom(measureScope),
                    looseConstraints
                )
            )
        })
        val maxOfOrNull2 = snackbarPlaceables.maxByOrNull { placeable: Placeable -> placeable.height }
        val snackbarHeight = if (maxOfOrNull2 == null) 0 else maxOfOrNull2.height
        val maxOfOrNull3 = snackbarPlaceables.maxByOrNull { placeable: Placeable -> placeable.width }
        val snackbarWidth = if (maxOfOrNull3 == null) 0 else maxOfOrNull3.width
        // Placeables with zero width or height are dropped by the filter below, so a slot that
        // draws nothing leaves fabPlacement null.
        val fabPlaceables = (measureScope.subcompose(ScaffoldSlot.Fab, fabSlot).map { measurable ->
            measurable.getJourneyAt(
                OffsetUtils.offset(
                    -this.insets.getLeft(measureScope, measureScope.getLayoutDirection()) - this.insets.getRight(measureScope, measureScope.getLayoutDirection()),
                    -this.insets.getBottom(measureScope),
                    looseConstraints
                )
            )
        }).filter { placeable -> placeable.height != 0 && placeable.width != 0 }
        val fabPlacement = if (fabPlaceables.isNotEmpty()) {
            val maxOfOrNull4 = fabPlaceables.maxByOrNull { placeable: Placeable -> placeable.width }
            // The assertions hold because this branch runs only when fabPlaceables is non-empty.
            val fabWidth = maxOfOrNull4!!.width
            val maxOfOrNull5 = fabPlaceables.maxByOrNull { placeable: Placeable -> placeable.height }
            val fabHeight = maxOfOrNull5!!.height
            // Position 0 puts the button at the start edge and 2 or 3 at the end edge, mirrored
            // for right-to-left; any other value centers it. With width 400, button 56 and padding
            // 16 px, the end edge in left-to-right gives 400 - 16 - 56 = 328, and centering gives
            // 172.
            val fabLeft = when (fabPosition) {
                0 ->
                    if (measureScope.getLayoutDirection() === LayoutDirection.Ltr) measureScope.roundToPx(TariffComposables.defaultPadding) else layoutWidth - measureScope.roundToPx(TariffComposables.defaultPadding) - fabWidth
                2, 3 ->
                    if (measureScope.getLayoutDirection() === LayoutDirection.Ltr) layoutWidth - measureScope.roundToPx(TariffComposables.defaultPadding) - fabWidth else measureScope.roundToPx(TariffComposables.defaultPadding)
                else -> (layoutWidth - fabWidth) / 2
            }
            IntPair3(fabLeft, fabHeight)
        } else {
            null
        }
        val bottomBarPlaceables = (measureScope.subcompose(
            ScaffoldSlot.BottomBar, ComposableLambda2(
                -2146438447, BottomBarLambda(
                    bottomBarSlot
                ), true
            )
        ).map { measurable: Measurable ->
            measurable.getJourneyAt(
                looseConstraints
            )
        })
        val maxOfOrNull6 = bottomBarPlaceables.maxByOrNull { placeable: Placeable -> placeable.height }
        // Unlike the top bar, an empty bottom bar yields null here, which the offsets below treat
        // as no bar rather than a bar of height 0.
        val bottomBarHeight = maxOfOrNull6?.height
        val fabOffsetFromBottom = if (fabPlacement != null) {
            val fabHeight = fabPlacement.height
            // With a bottom bar and a position other than 3, the button sits padding above the
            // bar; for example, bar 56, button 56 and padding 16 give 128. Otherwise it sits
            // padding above the bottom inset.
            if (bottomBarHeight != null && fabPosition != 3)
                bottomBarHeight + fabHeight + measureScope.roundToPx(TariffComposables.defaultPadding) else {
                measureScope.roundToPx(TariffComposables.defaultPadding) + fabHeight + this.insets.getBottom(
                    measureScope
                )
            }
        } else {
            null
        }
        val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
            // The snackbar sits on the first of the button offset, bar height or bottom inset that
            // exists; a snackbar of 48 over a button offset of 128 gives 176.
            snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: this.insets.getBottom(measureScope))
        } else {
            0
        }
        val mainContentPlaceables = (measureScope.subcompose(
            ScaffoldSlot.MainContent,
            ComposableLambda2(
                -1213360416,
                ContentPaddingLambda(
                    insets,
                    measureScope,
                    topBarPlaceables,
                    topBarHeight,
                    bottomBarPlaceables,
                    bottomBarHeight,
                    contentSlot
                ),
                true
            )
        ).map { measurable: Measurable ->
            measurable.getJourneyAt(
                looseConstraints
            )
        })
        return MeasureScope.layout(
            measureScope,
            layoutWidth,
            layoutHeight,
            DrawItemsLambda(
                mainContentPlaceables,
                topBarPlaceables,
                snackbarPlaceables,
                bottomBarPlaceables,
                fabPlacement,
                layoutWidth,
                snackbarWidth,
                insets,
                measureScope,
                layoutHeight,
                snackbarOffsetFromBottom,
                bottomBarHeight,
                fabPlaceables,
                fabOffsetFromBottom
            )
        )
    }
}
