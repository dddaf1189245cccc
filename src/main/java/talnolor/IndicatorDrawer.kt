/*
 * Draws a horizontal row of dots. The dot count, spacing, colors and diameters come from the view
 * model, and the highlighted index comes from the state holder. Both are read again on every draw,
 * so changes show on the next redraw.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class IndicatorDrawer(
   private val viewModel: TicketTagElement,
   private val dotSize: Dp,
   private val currentIndex: StateHolder<Int>
) : (DrawScope) -> Unit {

   override fun invoke(drawScope: DrawScope) {
      with(drawScope) {
         val dotCount = viewModel.dotCount
         for (i in 0 until dotCount) {
            val isCurrent = (i == currentIndex.value)

            val radius = dotSize.toPx() / 2.0f
            // The first centre sits one dotSize radius in from the left edge. Example: a dotSize
            // of 8px and a centerDistance of 16px put dot 2 at 4 + 32 = 36px.
            val x = radius + (viewModel.centerDistance.toPx() * i.toFloat())
            val colorLong = if (isCurrent) viewModel.colorActive else viewModel.colorDefault
            // The drawn size follows the active or default diameter, not dotSize, so an active dot
            // can be larger than the spacing assumes.
            val diameterPx = (if (isCurrent) viewModel.diameterActive else viewModel.diameterDefault).toPx()

            val y = size.center.y

            drawCircle(
               color = colorLong,
               radius = diameterPx / 2.0f,
               center = Offset(x, y)
            )
         }
      }
   }
}
