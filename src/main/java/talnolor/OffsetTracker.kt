/*
 * Positioning callback that converts the y coordinate of the reported position to Dp, adds half
 * the style's font size, and stores the sum in the shared offset state.
 */
package talnolor

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.MutableState

internal class OffsetTracker(
    private val density: Density,
    private val source: StyleEntry,
    private val offsetState: MutableState<Dp>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {

        val t = p1 as CoordinateSpace
        val packedValue = t.position()
        // the low 32 bits hold the y coordinate as float bits
        val rawSize = java.lang.Float.intBitsToFloat((packedValue and 0xFFFFFFFF).toInt())
        val baseOffset = with(density) { rawSize.toDp() }
        val textSp = source.textStyle.fontSize
        // For example, a 16sp font gives 8sp, which is converted to Dp with the same density.
        val horizontalPadding = with(density) { (textSp / 2).toDp() }
        val newOffset = baseOffset + horizontalPadding
        offsetState.value = newOffset

        return Unit
    }
}
