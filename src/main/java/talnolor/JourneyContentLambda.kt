/*
 * Stores the arguments of a journey content render call. When invoked with a compose context and
 * an int, it passes the stored values and that context to JourneyContentReimpl.render, but the int
 * argument is not forwarded.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class JourneyContentLambda(
  val modifier: Modifier,
  val header: SlotContent,
  val body: SlotContent,
  val color: ColorStyle,
  val colorPrimary: Color,
  val colorActive: Color,
  val colorCancelled: Color,
  val colorBackground: Color,
  val logo: SlotContent,
  val `$changed`: Int,
) : Lambda<Unit>(2), (ComposeContext, Int) -> Unit {
  override fun invoke(p1: ComposeContext, p2: Int) {
    // The lowest bit of the stored change flags is set before mixing.
    val `$changed1` = (`$changed` or 0x1).mixBits()
    JourneyContentReimpl.render(modifier,
        header,
        body,
        color,
        colorPrimary,
        colorActive,
        colorCancelled,
        colorBackground,
        logo,
        p1,
        `$changed1`)
  }
}
