/*
 * Measures and places a top app bar's three children, found by the layoutIds "navigationIcon",
 * "actionIcons" and "title". The icons are measured first, so the title gets only the width left
 * between them. The bar's height is the max height constraint shifted by the scroll offset. The
 * icons sit at the start and end, vertically centred, and the title is positioned by the two
 * arrangements.
 */
package talnolor

import androidx.compose.material3.ScrolledOffset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

private class TopAppBarMeasurePolicy(
    private val scrolledOffset: ScrolledOffset,
    private val horizontalAlignment: Arrangement.Horizontal,
    private val verticalAlignment: Arrangement.Vertical
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // first throws NoSuchElementException if any of the three ids is missing, so callers must
        // supply all three.
        val navigationIconPlaceable = measurables.first { it.layoutId == "navigationIcon" }.measure(
            constraints.copy(minWidth = 0)
        )

        val actionIconsPlaceable =
            measurables.first { it.layoutId == "actionIcons" }.measure(constraints.copy(minWidth = 0))

        // With unbounded width the title keeps Infinity. Otherwise maxWidth 400 with icons of 48
        // and 96 gives 256, and the result is never negative.
        val maxTitleWidth = if (constraints.maxWidth == Constraints.Infinity) {
            constraints.maxWidth
        } else {
            (constraints.maxWidth - navigationIconPlaceable.width - actionIconsPlaceable.width).coerceAtLeast(0)
        }

        val titlePlaceable = measurables.first { it.layoutId == "title" }.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = maxTitleWidth
            )
        )

        val titleBaseline = if (titlePlaceable[FirstBaseline] != AlignmentLine.Unspecified) {
            titlePlaceable[FirstBaseline]
        } else {
            0
        }

        val offset = scrolledOffset.offset()
        // A NaN offset counts as 0. A negative offset shrinks the bar: maxHeight 64 with offset
        // -20.4 rounds to -20 and yields height 44.
        val heightOffset = if (offset.isNaN()) 0 else offset.roundToInt()

        val layoutHeight =
            if (constraints.maxHeight == Constraints.Infinity) {
                constraints.maxHeight
            } else {
                constraints.maxHeight + heightOffset
            }

        return layout(constraints.maxWidth, layoutHeight) {
            navigationIconPlaceable.place(0, (layoutHeight - navigationIconPlaceable.height) / 2)

            val titleX = when (horizontalAlignment) {
                Arrangement.Center -> {
                    // Centered title, pushed aside where it would overlap the navigation or action icons
                    var baseX = (constraints.maxWidth - titlePlaceable.width) / 2
                    // With width 400, title 300 and navigation 56, baseX 50 is moved to 56. With
                    // navigation 40 and actions 80, 50+300 exceeds 320, so baseX drops to 20.
                    if (baseX < navigationIconPlaceable.width) {
                        baseX += navigationIconPlaceable.width - baseX
                    } else if (baseX + titlePlaceable.width > constraints.maxWidth - actionIconsPlaceable.width) {
                        baseX += (constraints.maxWidth - actionIconsPlaceable.width) - (titlePlaceable.width + baseX)
                    }
                    baseX
                }
                Arrangement.End -> {
                    // End places the title flush against the action icons.
                    constraints.maxWidth - titlePlaceable.width - actionIconsPlaceable.width
                }
                else -> {
                    // Any other arrangement starts the title at the larger of TopAppBarTitleInset
                    // in pixels and the navigation icon width.
                    maxOf(TopAppBarTitleInset.roundToPx(), navigationIconPlaceable.width)
                }
            }

            val titleY = when (verticalAlignment) {
                Arrangement.Center -> {
                    (layoutHeight - titlePlaceable.height) / 2
                }
                Arrangement.Bottom -> {
                    layoutHeight - titlePlaceable.height
                }
                else -> {
                    // Other vertical arrangements put the title at the top.
                    0
                }
            }

            titlePlaceable.place(titleX, titleY)

            actionIconsPlaceable.place(
                constraints.maxWidth - actionIconsPlaceable.width,
                (layoutHeight - actionIconsPlaceable.height) / 2
            )
        }
    }
}
