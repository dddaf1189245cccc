/*
 * Exposes the _input field of a JourneyGraphPosRequest receiver as a mutable property reference
 * whose get and set read and write that field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class GraphInputProperty(receiver: JourneyGraphPosRequest) : MutablePropertyReference0Impl(
    receiver,
    JourneyGraphPosRequest::class.java,
    "_input",
    "get_input()Lde/talnolor/hci/model/HCIStructGraphInputReference;",
    0
) {
    override fun get(): Any? = (receiver as JourneyGraphPosRequest)._input

    override fun set(value: Any?) {
        (receiver as JourneyGraphPosRequest)._input = (value as HCIStructGraphInputReference?)
    }
}
