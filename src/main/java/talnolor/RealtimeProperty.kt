/*
 * Reads and writes go straight to the receiver's _realtime field. set needs a Boolean, and any
 * other value fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the `_realtime` property of a [HciRequestConfigGroup].
 */
class RealtimeProperty(config: HciRequestConfigGroup) : MutablePropertyReference0Impl(
    config, HciRequestConfigGroup::class.java, "_realtime", "get_realtime()Z", 0
) {
    override fun get(): Any? = (receiver as HciRequestConfigGroup)._realtime

    override fun set(value: Any?) {
        (receiver as HciRequestConfigGroup)._realtime = value as Boolean
    }
}
