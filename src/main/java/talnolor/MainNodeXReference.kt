/*
 * Mutable property reference to a GraphNode's _mainNodeX, with reads and writes routed through the
 * node's accessor methods.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MainNodeXReference(e:GraphNode) : MutablePropertyReference0Impl(e,GraphNode::class.java, "_mainNodeX", "get_mainNodeX()I", 0) {
    override fun get(): Int = (receiver as GraphNode).get_mainNodeX()

    /**
     * Accepts any Number and truncates it to Int, so 2.7 is stored as 2.
     */
    override fun set(value: Any?) = (receiver as GraphNode).set_mainNodeX((value as Number).toInt())


}
