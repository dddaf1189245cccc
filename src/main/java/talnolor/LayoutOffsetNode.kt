/*
 * Measures its single child at the given constraints, takes the child's size as its own and places
 * the child at an offset that offsetProvider computes from the density during placement.
 * offsetProvider is lateinit and must be set before the first measure.
 */
package talnolor

import androidx.compose.ui.Modifier

class LayoutOffsetNode : Modifier.Node, LayoutMeasureNode {

    lateinit var offsetProvider: (Density) -> IntOffset
    var alignToStart: Boolean = false

    constructor() : super() {
        // The no-argument constructor always throws, so nodes are built with the Int constructor.
        throw NullPointerException()
    }

    constructor(unused: Int) : super()

    override fun H1(): Boolean {
        return false
    }

    override fun measure(measureScope: MeasureScope, measurable: JourneyProvider, constraints: Long): MeasureResult {
        val placeable = measurable.getJourneyAt(constraints)
        return measureScope.layout(placeable.width, placeable.height) { scope: PlaceableNode.Placement ->
            // the offset is packed as x in the high and y in the low 32 bits
            val offset = offsetProvider(measureScope).packedValue
            // Example: a packed value of 0x0000000A00000014 gives x = 10 and y = 20.
            val x = (offset shr 32).toInt()
            val y = (offset and 0xffffffffL).toInt()
            // alignToStart picks placeWithZIndex; otherwise placeWithZAndLayer is called with a
            // null layer argument.
            if (alignToStart) {
                PlaceableNode.Placement.placeWithZIndex(scope, placeable, x, y)
            } else {
                PlaceableNode.Placement.placeWithZAndLayer(scope, placeable, x, y, null, 12)
            }
            Unit
        }

    }
}
