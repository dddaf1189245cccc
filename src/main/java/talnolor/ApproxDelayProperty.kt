/*
 * Exposes the _approxDelay Boolean of a DelaySettings as a mutable property reference; get boxes
 * it, and set casts its argument, which throws on null or non-Boolean input.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ApproxDelayProperty(owner: DelaySettings) : MutablePropertyReference0Impl(owner, DelaySettings::class.java, "_approxDelay", "get_approxDelay()Z", 0) {
    override fun get(): Any {
        return java.lang.Boolean.valueOf((receiver as DelaySettings)._approxDelay)
    }

    override fun set(value: Any?) {
        (receiver as DelaySettings)._approxDelay = value as Boolean
    }
}
