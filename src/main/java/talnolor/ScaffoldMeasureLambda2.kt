/*
 * Measures a scaffold's slots through subcomposition and returns a layout that fills the incoming
 * max size. Slots are measured in a fixed order (top bar, snackbar, FAB, bottom bar, main content)
 * because later values depend on earlier ones. The FAB placement is handed to the bottom bar
 * content, the bar height feeds the FAB and snackbar offsets, and the top bar height caps the
 * content. Padding is written to scaffoldState before the content is subcomposed, and every
 * placeable and offset goes to PlacementLambda.
 */
package talnolor

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

class ScaffoldMeasureLambda2(
    private val topBarSlot: ComposableLambda2,
    private val snackbarSlot: ComposableLambda2,
    private val fabSlot: ComposableLambda2,
    private val fabPosition: Int,
    private val insets: ContextValue,
    private val scaffoldState: ScaffoldPaddingState,
    private val bottomBarSlot: ComposableLambda2,
    private val mainContentSlot: ComposableLambda2,
) : Function2<SubcomposeMeasurer, Constraints, MeasureResult> {
    override fun invoke(
        measureScope: SubcomposeMeasurer,
        constraints: Constraints,
    ): MeasureResult {
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight

        // Zeroing the minimums lets each slot choose a size smaller than the scaffold while the
        // max size is kept.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        val topBarPlaceables =
            measureScope.subcompose(ScaffoldLayoutContent.TopBar, topBarSlot).map {
                it.measure(looseConstraints)
            }

        // maxByOrNull yields null for an empty slot, so a missing top bar counts as height 0.
        val topBarHeight = topBarPlaceables.maxByOrNull { it.height }?.height ?: 0

        val snackbarPlaceables =
            measureScope
                .subcompose(ScaffoldLayoutContent.Snackbar, snackbarSlot)
                .map {
                    // Negative offsets shrink the max width by the left and right insets and the
                    // max height by the bottom inset, so the snackbar is measured to fit inside
                    // them.
                    it.measure(
                        looseConstraints.offset(
                            -insets.getLeft(measureScope, measureScope.layoutDirection) - insets.getRight(measureScope, measureScope.layoutDirection),
                            -insets.getBottom(measureScope),
                        ),
                    )
                }

        val snackbarHeight = snackbarPlaceables.maxByOrNull { it.height }?.height ?: 0

        val fabPlaceable =
            measureScope
                .subcompose(ScaffoldLayoutContent.Fab, fabSlot)
                .map {
                    it.measure(
                        looseConstraints.offset(
                            -insets.getLeft(measureScope, measureScope.layoutDirection) - insets.getRight(measureScope, measureScope.layoutDirection),
                            -insets.getBottom(measureScope),
                        ),
                    )
                }

        val fabWidth = fabPlaceable.maxByOrNull { it.width }?.width ?: 0
        val fabHeight = fabPlaceable.maxByOrNull { it.height }?.height ?: 0

        // A FAB with zero width or height is treated as absent, which gives a null placement here
        // and a null bottom offset below.
        val fabPlacedWidth =
            if (fabWidth == 0 || fabHeight == 0) {
                null
            } else {
                // Position 0 hugs the start edge and 2 the end edge, mirrored for right-to-left,
                // and any other value centers. For example, with layoutWidth 1080, fabWidth 56 and
                // FabSpacing rounding to 16 px, an end FAB in LTR lands at x = 1080 - 16 - 56 =
                // 1008 and a centered one at (1080 - 56) / 2 = 512.
                when (fabPosition) {
                    0 -> {
                        if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                            measureScope.roundToPx(FabSpacing)
                        } else {
                            layoutWidth - measureScope.roundToPx(FabSpacing) - fabWidth
                        }
                    }

                    2 -> {
                        if (measureScope.layoutDirection == LayoutDirection.Ltr) {
                            layoutWidth - measureScope.roundToPx(FabSpacing) - fabWidth
                        } else {
                            measureScope.roundToPx(FabSpacing)
                        }
                    }

                    else -> {
                        (layoutWidth - fabWidth) / 2
                    }
                }
            }

        val fabPlacedPosition = fabPlacedWidth?.let { FabPlacement(it, fabHeight) }

        val bottomBarPlaceables =
            measureScope
                .subcompose(
                    ScaffoldLayoutContent.BottomBar,
                    ComposableLambda2(424088350, ComposeContentLambda(fabPlacedPosition, bottomBarSlot), true),
                )
                .map { it.measure(looseConstraints) }

        // This is null when no bottom bar placeables exist, which the offsets below use to tell an
        // absent bar apart.
        val bottomBarHeight = bottomBarPlaceables.maxByOrNull { it.height }?.height
        val fabOffsetFromBottom =
            fabPlacedPosition?.let {
                val placedFabHeight = it.height
                // Without a bottom bar the FAB sits above the bottom inset; with one it sits above
                // the bar, and the inset is not added again.
                if (bottomBarHeight == null) {
                    placedFabHeight + measureScope.roundToPx(FabSpacing) + insets.getBottom(measureScope)
                } else {
                    placedFabHeight + bottomBarHeight + measureScope.roundToPx(FabSpacing)
                }
            }

        val snackbarOffsetFromBottom =
            when {
                // A non-empty snackbar is raised above the FAB if there is one, else above the
                // bottom bar, else above the bottom inset. For example, a snackbar of height 48
                // over a 56 px bar with no FAB gives 104.
                snackbarHeight == 0 -> 0
                else -> snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: insets.getBottom(measureScope))
            }

        val finalInsets = InsetsPaddingValues(insets, measureScope)

        val topPadding =
            when {
                topBarPlaceables.isEmpty() -> finalInsets.calculateTopPadding()
                else -> 0.dp
            }

        val bottomBarBottom =
            when {
                // An empty bottom bar list also makes bottomBarHeight null, so both of these
                // branches fall back to the bottom inset.
                bottomBarPlaceables.isEmpty() -> finalInsets.calculateBottomPadding()
                bottomBarHeight == null -> finalInsets.calculateBottomPadding()
                else -> measureScope.toDp(bottomBarHeight)
            }

        val dashboardConfig =
            DashboardConfig(
                startPadding = finalInsets.calculateStartPadding(measureScope.layoutDirection),
                topPadding = topPadding,
                endPadding = finalInsets.calculateEndPadding(measureScope.layoutDirection),
                bottomPadding = bottomBarBottom,
            )

        // This is written before the main content is subcomposed, so that content, which is handed
        // scaffoldState, reads the padding from this pass.
        scaffoldState.paddingValues.value = dashboardConfig

        // Content height is capped at the space left under the top bar, e.g. 2000 - 150 = 1850 px.
        val bodyContentPlaceables =
            measureScope
                .subcompose(
                    ScaffoldLayoutContent.MainContent,
                    ComposableLambda2(-570781649, ComposableContentLambda6(mainContentSlot, scaffoldState), true),
                )
                .map { it.measure(looseConstraints.copy(maxHeight = layoutHeight - topBarHeight)) }

        return measureScope.layout(layoutWidth, layoutHeight, PlacementLambda(bodyContentPlaceables, topBarPlaceables, snackbarPlaceables, bottomBarPlaceables, fabPlaceable, topBarHeight, layoutHeight, snackbarOffsetFromBottom, bottomBarHeight, fabPlacedPosition, fabOffsetFromBottom))
    }
}
