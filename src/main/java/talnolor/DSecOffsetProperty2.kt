/*
 * Exposes the _dSecOffsetR value of one JourneyStop as a mutable property reference, reading and
 * writing it through JourneyStop's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DSecOffsetProperty2(stop: JourneyStop) : MutablePropertyReference0Impl(
    stop, JourneyStop::class.java, "_dSecOffsetR", "get_dSecOffsetR()I", 0
) {
    public override fun `get`(): Any {
        return JourneyStop.get_dSecOffsetR(receiver as JourneyStop) as Any
    }

    public override fun `set`(value: Any?) {
        // Any Number is accepted and truncated to Int, so 12.7 becomes 12.
        JourneyStop.set_dSecOffsetR(receiver as JourneyStop, (value as Number).toInt())
    }
}
