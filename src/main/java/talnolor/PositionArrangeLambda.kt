/*
 * Places each group's placeables at offsets stored as consecutive x,y pairs in the group's
 * position array. Offsets are mirrored along the main axis when the group is reversed and then
 * shifted by the group's cross axis offset.
 */
package talnolor

/**
 * Arranges Placeables to given positions.
 */
internal class PositionArrangeLambda(val positions: ArrayList<PlaceableGroup>) :
  (Placeable.PlacementScope) -> Unit {

  @Suppress("RedundantIf")
  override fun invoke(placementScope: Placeable.PlacementScope) = with(placementScope) {
    val positionsSize = positions.size
    for (i in 0 until positionsSize) {
      val group = positions[i]
      val mainAxisSize = group.mainAxisSize
      // Int.MIN_VALUE marks a group whose positions were never computed, and arranging it fails.
      if (mainAxisSize == Int.MIN_VALUE) {
        ArrangeChecks.fail("position() should be called first")
      }

      group.placeables.forEachIndexed { index, placeable ->
        val position = group.position
        // Packs the pair into one Long with x in the high 32 bits and y in the low 32; for
        // example, x=3 and y=5 give 0x0000000300000005.
        val offset = (position[index * 2].toLong() shl 32) or (position[index * 2 + 1].toLong() and 0xFFFFFFFFL)
        val reversed = group.reversed
        val rtl = group.rtl

        // When reversed, mirror the offset along the main axis
        val x = if (reversed) {
          // When the group is reversed and not rtl, x is mirrored; for example, mainAxisSize 100,
          // x 10 and width 20 give 70.
          if (rtl) (offset shr 32).toInt() else mainAxisSize - (offset shr 32).toInt() - if (rtl) placeable.height else placeable.width
        } else {
          (offset shr 32).toInt()
        }
        val y = if (reversed && rtl) {
          mainAxisSize - (offset and 0xFFFFFFFFL).toInt() - if (rtl) placeable.height else placeable.width
        } else {
          (offset and 0xFFFFFFFFL).toInt()
        }
        val newOffset = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

        val finalOffset = PackedOffsets.plus(newOffset, group.crossAxisOffset)
        if (rtl) {
          placeWithZ(placeable, finalOffset)
        } else {
          placeRtlWithZ(placeable, finalOffset)
        }
      }
    }
  }
}
