/*
 * Measures an action child and a text child, found by the layout ids "action" and "text", and
 * places the text at the start and the action at the end of a layout as wide as the maximum width.
 * The action is measured first and the text gets the width left over. The text's two baselines
 * then choose between a fixed one-line height and a height that follows the text.
 */
package talnolor

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastFirst

/**
 * Places a text and an action next to each other. For one-line text the action is aligned to the
 * text baseline, otherwise it is centered vertically.
 */
internal class ActionTextLayoutPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val actionMeasurable = measurables.fastFirst { it.layoutId == "action" }
        val actionPlaceable = actionMeasurable.measure(constraints)
        // Example: maxWidth 360 px, an action 48 px wide and a 16 px end margin leave the text at
        // most 296 px; the coercion keeps this width from falling below minWidth when the action
        // is wide.
        val textMaxWidth = (constraints.maxWidth - actionPlaceable.width - DimensTokens.actionEndMargin.roundToPx())
            .coerceAtLeast(constraints.minWidth)

        val textMeasurable = measurables.fastFirst { it.layoutId == "text" }
        val textPlaceable = textMeasurable.measure(
            constraints.copy(minHeight = 0, maxWidth = textMaxWidth)
        )

        val firstBaseline = textPlaceable[FirstBaseline]
        val lastBaseline = textPlaceable[LastBaseline]
        val isOneLine = firstBaseline == lastBaseline ||
            firstBaseline == AlignmentLine.Unspecified ||
            lastBaseline == AlignmentLine.Unspecified

        val layoutHeight: Int
        val layoutWidth = constraints.maxWidth - actionPlaceable.width
        val baselineOffset: Int
        var actionY = 0

        if (isOneLine) {
            layoutHeight = maxOf(DimensTokens.oneLineMinHeight.roundToPx(), actionPlaceable.height)
            baselineOffset = (layoutHeight - textPlaceable.height) / 2
            val actionBaseline = actionPlaceable[FirstBaseline]
            if (actionBaseline != AlignmentLine.Unspecified) {
                // Example: a text first baseline of 14, an offset of 4 and an action baseline of
                // 12 give actionY 6, so both baselines sit at y 18.
                actionY = firstBaseline + baselineOffset - actionBaseline
            }
        } else {
            // Puts the text's first baseline at actionStartMargin from the top, and the layout
            // below is at least textEndMargin tall.
            baselineOffset = DimensTokens.actionStartMargin.roundToPx() - firstBaseline
            layoutHeight = maxOf(
                DimensTokens.textEndMargin.roundToPx(),
                textPlaceable.height + baselineOffset,
            )
            actionY = (layoutHeight - actionPlaceable.height) / 2
        }

        return layout(constraints.maxWidth, layoutHeight) {
            textPlaceable.placeRelative(0, baselineOffset)
            actionPlaceable.placeRelative(layoutWidth, actionY)
        }
    }
}
