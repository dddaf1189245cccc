/*
 * Exposes the _dIconRX property of one JourneyStop as a mutable property reference, sending reads
 * and writes through JourneyStop's static backing accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Name = _dIconRX
class DIconRxProperty(stop: JourneyStop) : MutablePropertyReference0Impl(stop, JourneyStop::class.java, "_dIconRX", "get_dIconRX()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return JourneyStop.getBackingDIconRX(receiver as JourneyStop)
    }

    override fun set(value: Any?) {
        // A non-null value that is not an Int makes this cast throw.
        JourneyStop.setBackingDIconRX(receiver as JourneyStop, value as Int?)
    }
}
