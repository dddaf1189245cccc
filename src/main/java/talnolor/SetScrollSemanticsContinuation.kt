package talnolor

import androidx.compose.foundation.gestures.i
import androidx.compose.foundation.gestures.k

/**
 * Scrolls the node's scrolling logic by the given deltas for the
 * scroll semantics action.
 */
internal class SetScrollSemanticsContinuation(
    private val scrollable: k,
    private val deltaX: Float,
    private val deltaY: Float,
) {
    suspend operator fun invoke() {
        val scrollingLogic = scrollable.D
        // Packs both deltas into a single offset value.
        val offset = deltaX.toRawBits().toLong() shl 32 or (deltaY.toRawBits().toLong() and 0xffffffffL)
        // The mask keeps deltaY's sign extension from overwriting deltaX in the high 32 bits.
        i.a(scrollingLogic, offset)
    }
}
