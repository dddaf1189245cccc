/*
 * Places measured children one by one, giving each an x offset from aligning its width inside
 * totalSize and a y offset from the alignments entry at the same position.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class LayoutPlacementLambda(
    val items: Array<Placeable?>,
    val alignmentHelper: MeasurePolicy,
    val totalSize: Int,
    val density: MeasureScope,
    val alignments: IntArray
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {

    override fun invoke(placeScope: Placeable.PlacementScope) {
        // Only counts the position in items, so alignments must have at least as many entries as
        // items.
        var alignmentLine = 0
        for (entry in items) {
            val index = alignmentLine + 1
            // A null entry is not allowed here; !! throws on it.
            val item = entry!!
            val parentData = item.parentData as? RowColumnParentData
            val direction = density.layoutDirection
            val crossAxisAlignment = parentData?.crossAxisAlignment
            // A child's own cross-axis alignment wins over the policy's horizontal alignment
            val alignmentOffset = if (crossAxisAlignment != null) {
                // The free space is totalSize minus the child's width, e.g. 100 - 40 = 60, and the
                // alignment turns it into an x offset.
                crossAxisAlignment.align(totalSize - item.width, direction)
            } else {
                alignmentHelper.horizontalAlignment.align(0, totalSize - item.width, direction)
            }
            Placeable.PlacementScope.place(placeScope, item, alignmentOffset, alignments[alignmentLine])
            alignmentLine = index
        }
    }

}
