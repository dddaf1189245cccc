/*
 * Placement callback that lays out two groups as columns side by side. Every child in
 * firstChildren is placed at (0, 0). Every child in secondChildren is placed at a horizontal
 * offset equal to the widest first child plus gap. placeRtlAware mirrors these offsets in
 * right-to-left layouts.
 */
package talnolor

import java.util.ArrayList

class StackLayoutBlock(
    val firstChildren: ArrayList<Placeable>,
    val gap: Int,
    val secondChildren: ArrayList<Placeable>
) :
    UnaryFunction {
    override fun invoke(o: Any?): Any? {
        val scope = o as Placeable.PlacementScope
        val size = firstChildren.size
        for (i in 0 until size) {
            val child: Any? = firstChildren[i]
            Placeable.PlacementScope.placeRtlAware(scope, child as Placeable, 0, 0)
        }
        val iterator = firstChildren.iterator()
        // Null when firstChildren is empty, otherwise the largest width among them.
        val widest = if (iterator.hasNext()) {
            var maxWidth = (iterator.next() as Placeable).width
            while (iterator.hasNext()) {
                val width = (iterator.next() as Placeable).width
                if (maxWidth < width) {
                    maxWidth = width
                }
            }
            maxWidth
        } else {
            null
        }
        // For example, first-child widths 40 and 70 with gap 8 give an offset of 78; with no first
        // children the offset is just the gap.
        val offset = (widest ?: 0) + gap
        val count = secondChildren.size
        for (i in 0 until count) {
            val child: Any? = secondChildren[i]
            Placeable.PlacementScope.placeRtlAware(scope, child as Placeable, offset, 0)
        }
        return Unit
    }
}
