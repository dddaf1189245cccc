/*
 * Acts as a bound, mutable property reference to ServiceResultGraph's _edgeRefL list. Both get and
 * set route through the static getEdgeRefL2 and setEdgeRefL2 helpers, applied to the receiver
 * graph.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class EdgeRefListProperty(
    graph: ServiceResultGraph,
) : MutablePropertyReference0Impl(
    graph,
    ServiceResultGraph::class.java,
    "_edgeRefL",
    "get_edgeRefL()Ljava/util/List;",
    0,
) {
    override fun get(): Any? {
        return ServiceResultGraph.getEdgeRefL2(receiver as ServiceResultGraph)
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        ServiceResultGraph.setEdgeRefL2(receiver as ServiceResultGraph, value as List<Nothing>)
    }
}
