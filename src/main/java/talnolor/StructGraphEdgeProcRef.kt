/*
 * Mutable property reference to one JourneyPath's _structGraphEdgeProc list. get and set go
 * through JourneyPath's static accessors, and set casts the value to a List.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StructGraphEdgeProcRef(receiver: JourneyPath) : MutablePropertyReference0Impl(
    receiver,
    JourneyPath::class.java,
    "_structGraphEdgeProc",
    "get_structGraphEdgeProc()Ljava/util/List;",
    0
) {

    override fun get(): Any? {
        return JourneyPath.getStructGraphEdgeProc(this.receiver as JourneyPath)
    }

    override fun set(value: Any?) {
        JourneyPath.setStructGraphEdgeProc(this.receiver as JourneyPath, value as List<*>)
    }
}
