/*
 * Builds a BorderDrawer from the width's dp value, the per-side offsets, the color and the side
 * flags, and hands it with this modifier to a.c. Top and bottom are on by default, while start and
 * end must be given. BorderDrawer takes color after top and end last, so the positional call must
 * keep that order.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Suppress("LongParameterList")
fun Modifier.nxtPartialBorder(
    width: Dp,
    color: Color,
    topOffset: Float = 0F,
    endOffset: Float = 0F,
    bottomOffset: Float = 0F,
    startOffset: Float = 0F,
    start: Boolean,
    top: Boolean = true,
    end: Boolean,
    bottom: Boolean = true
) = androidx.compose.ui.draw.a.c(
    this,
    BorderDrawer(
        width.value,
        topOffset,
        endOffset,
        bottomOffset,
        startOffset,
        start,
        top,
        color,
        bottom,
        end
    )
)
