/*
 * Mutable property reference bound to one ConnectionSubscription: get reads _notifyArrival and set
 * writes it; because set casts to a non-null Boolean, a null value fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class NotifyArrivalProperty(
    private val __receiver: ConnectionSubscription
) : MutablePropertyReference0Impl(
    __receiver,
    ConnectionSubscription::class.java,
    "_notifyArrival",
    "get_notifyArrival()Z",
    0
) {
    override fun get(): Any? {
        return (__receiver as ConnectionSubscription)._notifyArrival
    }

        override fun set(value: Any?) {
        (__receiver as ConnectionSubscription)._notifyArrival = value as Boolean
    }
}
