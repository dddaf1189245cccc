/*
 * Maps a size to a purely vertical offset that offsetY computes from the height.
 */
package talnolor

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class UIntMapperLambda(private val offsetY: (Int) -> Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset {
        return IntOffset(0, offsetY(size.height))
    }
}
