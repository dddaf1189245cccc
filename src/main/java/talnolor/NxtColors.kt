package talnolor

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The colours of the navigation bar (NavBarComposables). */
data class NxtNavigationBarColors(
    val background: Color = Color.White,
    val selected: Color = Color(0xFF1F1F1F),
    val unselected: Color = Color(0xFF757575),
    val border: Color = Color(0xFFE0E0E0),
)

/** The nxt components' colours; [shadow] tints the drop shadows ([nxtShadow]). */
data class NxtColors(
    val navigationBar: NxtNavigationBarColors = NxtNavigationBarColors(),
    val shadow: Color = Color.Black,
)

/** The nxt colours in use; without a provider, the default colours. */
val LocalNxtColors = staticCompositionLocalOf { NxtColors() }

/** A drop shadow of the given elevation. */
data class NxtShadow(val elevation: Dp)

/** The nxt components' elevations; [Default] is the one of the standard theme. */
data class NxtElevation(val navigationBar: NavigationBar) {
    data class NavigationBar(val shadow: NxtShadow)

    companion object {
        val Default = NxtElevation(NavigationBar(NxtShadow(8.dp)))
    }
}

/** Draws the [shadow] below the content, in the colours' shadow colour. */
fun Modifier.nxtShadow(shadow: NxtShadow, colors: NxtColors): Modifier =
    this.shadow(elevation = shadow.elevation, ambientColor = colors.shadow, spotColor = colors.shadow)

/** Draws a border line of [width] and [color] along each side that is switched on. */
fun Modifier.borderSides(
    width: Dp,
    color: Color,
    top: Boolean,
    bottom: Boolean,
    start: Boolean,
    end: Boolean,
): Modifier = this.drawBehind {
    val stroke = width.toPx()
    val half = stroke / 2
    // start and end follow the layout direction
    val rtl = layoutDirection == androidx.compose.ui.unit.LayoutDirection.Rtl
    val left = if (rtl) end else start
    val right = if (rtl) start else end
    if (top) drawLine(color, Offset(0f, half), Offset(size.width, half), stroke)
    if (bottom) drawLine(color, Offset(0f, size.height - half), Offset(size.width, size.height - half), stroke)
    if (left) drawLine(color, Offset(half, 0f), Offset(half, size.height), stroke)
    if (right) drawLine(color, Offset(size.width - half, 0f), Offset(size.width - half, size.height), stroke)
}
