/*
 * Mutable property reference bound to one ConnectionSubscription. get reads notifyDeparture, while
 * set casts the value to Boolean? and writes notifyDeparture2.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NotifyDeparturePropertyRef(hf: ConnectionSubscription) : MutablePropertyReference0Impl(
    hf,
    ConnectionSubscription::class.java,
    "_notifyDeparture",
    "get_notifyDeparture()Z",
    0
) {
    public override fun get(): Any? {
        return (receiver as ConnectionSubscription).notifyDeparture
    }

    public override fun set(value: Any?) {
        (receiver as ConnectionSubscription).notifyDeparture2 = value as Boolean?
    }
}
