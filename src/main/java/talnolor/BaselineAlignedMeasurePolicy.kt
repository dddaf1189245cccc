/*
 * Lays out children stacked on one another: each is measured with the incoming constraints while
 * the smallest first baseline and largest last baseline are collected. The minimum height becomes
 * MaxCardHeight when both outer baselines exist and differ, and MinTouchSize otherwise. The layout
 * fills the maximum width and is at least as tall as its tallest child, with each child placed at
 * the start edge and centred vertically.
 */
package talnolor

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import kotlin.math.max

internal val BaselineAlignedMeasurePolicy =
    MeasurePolicy { measurables, constraints ->
        // Measure all children and track the topmost first and bottommost last baseline.
        val placeables = mutableListOf<Placeable>()
        // Int.MIN_VALUE is what the baseline lookup gives for a child without that baseline, so it
        // also means "none found yet".
        var topBaseline = Int.MIN_VALUE
        var bottomBaseline = Int.MIN_VALUE
        var maxChildHeight = 0
        for (child in measurables) {
            val placeable = child.measure(constraints)
            placeables += placeable
            if (
                placeable[FirstBaseline] != Int.MIN_VALUE &&
                (topBaseline == Int.MIN_VALUE || placeable[FirstBaseline] < topBaseline)
            ) {
                topBaseline = placeable[FirstBaseline]
            }
            if (
                placeable[LastBaseline] != Int.MIN_VALUE &&
                (bottomBaseline == Int.MIN_VALUE || placeable[LastBaseline] > bottomBaseline)
            ) {
                bottomBaseline = placeable[LastBaseline]
            }
            maxChildHeight = max(maxChildHeight, placeable.height)
        }

        // Content spanning several lines needs the larger minimum height.
        val hasBaseline = topBaseline != Int.MIN_VALUE && bottomBaseline != Int.MIN_VALUE
        // Equal outer baselines, such as from a single line of text, or a missing baseline fall
        // back to MinTouchSize.
        val baselineOffset =
            if (topBaseline != bottomBaseline && hasBaseline) MaxCardHeight else MinTouchSize
        val maxBaselineOffset = baselineOffset.roundToPx()

        // Children are centered vertically.
        val layoutHeight = max(maxBaselineOffset, maxChildHeight)
        layout(constraints.maxWidth, layoutHeight) {
            placeables.forEach { placeable ->
                val resultHeight = placeable.height
                // The vertical offset is floored: a layoutHeight of 48 and a child height of 19
                // give y = 14.
                placeable.placeRelative(
                    0,
                    (layoutHeight - resultHeight) / 2
                )
            }
        }
    }
