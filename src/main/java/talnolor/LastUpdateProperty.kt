/*
 * Acts as a mutable property reference to the _lastUpd string of a HimGeoPosResult, sending get
 * and set through that class's static read and write helpers.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LastUpdateProperty(
    receiver: HimGeoPosResult,
) : MutablePropertyReference0Impl(
    receiver,
    HimGeoPosResult::class.java,
    "_lastUpd",
    "get_lastUpd()Ljava/lang/String;",
    0,
) {
    override fun get(): Any? = HimGeoPosResult.readLastUpd(receiver as HimGeoPosResult)

    override fun set(value: Any?) {
        HimGeoPosResult.writeLastUpd(receiver as HimGeoPosResult, value as String?)
    }
}
