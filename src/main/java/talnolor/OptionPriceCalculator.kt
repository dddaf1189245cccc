/*
 * Places the placeables from startIndex up to, but not including, impl into the PlacementScope
 * passed as the argument. For each item, the alignment is applied to the cross-axis space the item
 * leaves free, and a shared offset from itemPositions is added. The other coordinate comes from
 * crossAxisOffsets, indexed relative to startIndex.
 */
package talnolor

/**
 * Places the placeables from [startIndex] until [impl] in the given placement scope,
 * each aligned on the cross axis.
 */
class OptionPriceCalculator(
    private val itemPositions: IntArray?,
    private val innerPadding: Int,
    private val startIndex: Int,
    private val impl: Int,
    private val placeables: Array<Placeable>,
    private val rtlAwareLayoutAdapter: RtlAwareLayoutAdapter,
    private val crossAxisTotalSize: Int,
    private val layoutDirection: LayoutDirection,
    private val crossAxisOffsets: IntArray
) : UnaryFunction {
    override fun invoke(p1: Any?) {
        val placeableScope = p1 as Placeable.PlacementScope

        // A null itemPositions gives an offset of 0. Otherwise the entry at innerPadding is added
        // to every item.
        val i = itemPositions?.get(innerPadding) ?: 0
        for (i1 in startIndex until impl) {
            val placeable = placeables[i1]
            // an alignment set on the item itself takes precedence over the default one
            val alignment = (placeable.parentData as? LayoutParentData)?.crossAxisAlignment
                ?: rtlAwareLayoutAdapter.defaultCrossAxisAlignment()
            // The alignment divides the free space. For example, a total of 100 and an item of 40
            // leave 60, so centring would give 30.
            val crossAxisAlignment = alignment.align(
                crossAxisTotalSize - rtlAwareLayoutAdapter.crossAxisSize(placeable),
                layoutDirection
            )
            val placeableOffset = crossAxisAlignment + i
            // Horizontal layouts put the aligned offset in y. Other layouts put it in x.
            if (rtlAwareLayoutAdapter.isHorizontal()) {
                Placeable.PlacementScope.place(
                    placeableScope,
                    placeable,
                    crossAxisOffsets[i1 - startIndex], placeableOffset
                )
            } else {
                Placeable.PlacementScope.place(
                    placeableScope,
                    placeable,
                    placeableOffset,
                    crossAxisOffsets[i1 - startIndex]
                )
            }
        }
    }
}
