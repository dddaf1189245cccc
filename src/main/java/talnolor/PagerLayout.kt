/*
 * Draws a page indicator: a row of count inactive dots, with one active dot laid over it and moved
 * by an offset computed from the pager state. The row and the active dot both start at the box's
 * left edge, centered vertically, so a zero offset places the active dot on the first dot.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults chain: inactiveColor follows activeColor, height follows width, and spacing follows
 * height. With no overrides, the dots are 8 dp square and 8 dp apart.
 */
@Composable
internal fun PagerLayout(
    pagerState: PagerState,
    count: Int,
    modifier: Modifier,
    pageIndexMapping: (Int) -> Int = remember { PageIndexMapping(1) },
    activeColor: Color = LocalIndicatorColor.current,
    inactiveColor: Color = activeColor,
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorHeight,
    indicatorShape: Shape = CircleShape,
) {
    // The offset math uses rounded pixel sizes; at density 2.0, 8 dp becomes 16 px.
    val widthPx = with(LocalDensity.current) { indicatorWidth.roundToPx() }
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
    Box(
        modifier = modifier, contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val indicatorModifier = Modifier
                .size(indicatorWidth, indicatorHeight)
                .background(inactiveColor, indicatorShape)
            repeat(
                count
            ) {
                Box(modifier = indicatorModifier)
            }
        }
        // Moves the active indicator to the position of the current page
        val activeOffset = remember(pagerState, count, spacingPx, widthPx) {
            ActiveIndicatorOffset(pageIndexMapping, pagerState, count, spacingPx, widthPx)
        }
        // Drawn after the row so it sits on top. When count is 0 it gets no background and stays
        // invisible.
        Box(
            modifier = Modifier
                .offset(activeOffset)
                .size(indicatorWidth, indicatorHeight)
                .then(if (count > 0) Modifier.background(activeColor, indicatorShape) else Modifier)
        )
    }
}
