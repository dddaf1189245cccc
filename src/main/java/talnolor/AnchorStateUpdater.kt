/*
 * Fills the anchor map of a LinkedCache with sheet positions from maxHeight and offsets: Hidden at
 * maxHeight, HalfExpanded at half, Expanded at maxHeight minus offsets.
 */
package talnolor

import kotlin.math.max

class AnchorStateUpdater(
   val maxHeight: Float,
   val anchorState: SheetState,
   val offsets: Long,
) : (LinkedCache) -> Unit {
   override fun invoke(ed: LinkedCache) {
      val internalAmount = maxHeight
      ed.entries[SheetValue.Hidden] = internalAmount
      val halfExpandedHeight = internalAmount / 2f
      // Half expand
      if (!anchorState.skipPartiallyExpanded && offsets.toInt() > halfExpandedHeight) {
         ed.entries[SheetValue.HalfExpanded] = halfExpandedHeight
      }
      if (offsets.toInt() != 0) {
         // Clamped at zero: maxHeight 1000 and offsets 600 give 400, while offsets 1200 give 0.
         ed.entries[SheetValue.Expanded] = max(0f, maxHeight - offsets.toInt())
      }
   }
}
