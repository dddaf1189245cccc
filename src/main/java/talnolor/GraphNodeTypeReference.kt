/*
 * Exposes the _type property of a GraphNode as a mutable property reference; get and set cast the
 * bound receiver to GraphNode.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class GraphNodeTypeReference(node: GraphNode?) : MutablePropertyReference0Impl(node, GraphNode::class.java, "_type", "get_type()Lde/talnolor/hci/model/HCIStructGraphNodeType;", 0) {

    override fun get(): Any? {
        return (receiver as GraphNode)._type
    }

    override fun set(value: Any?) {
        (receiver as GraphNode)._type = value as GraphNodeType?
    }
}
