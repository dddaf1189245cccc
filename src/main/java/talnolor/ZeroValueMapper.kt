/*
 * Maps every size to IntSize.Zero, whatever the input.
 */
package talnolor

import androidx.compose.ui.unit.IntSize

object ZeroValueMapper : (IntSize) -> IntSize {
    override fun invoke(
        size: IntSize,
    ): IntSize = IntSize.Zero
}
