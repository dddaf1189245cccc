/*
 * Exposes a GraphNode's _coord property as a mutable property reference. Reads go through
 * GraphNode.readCoord, and writes go through writeCoord with the value cast to GeoPoint?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CoordPropertyReference(
    receiver: GraphNode
) : MutablePropertyReference0Impl(
    receiver,
    GraphNode::class.java,
    "_coord",
    "get_coord()Lde/talnolor/hci/model/HCICoord;",
    0
) {
    override fun get(): Any? {
        return GraphNode.readCoord(receiver as GraphNode)
    }

    override fun set(value: Any?) {
        GraphNode.writeCoord(receiver as GraphNode, value as GeoPoint?)
    }
}
