/*
 * Property reference whose reads and writes skip the _aSecOffsetS accessor and go through
 * JourneyStop's static backing methods on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the _aSecOffsetS property of a JourneyStop.
public class AsecOffsetProperty(journey: JourneyStop) :
    MutablePropertyReference0Impl(
    journey,
    JourneyStop::class.java,
    "_aSecOffsetS",
    "get_aSecOffsetS()I",
    0
) {
    public override fun get(): Any? = JourneyStop.getBackingASecOffsetS(receiver as JourneyStop)
    public override fun set(value: Any?) {
        // A value that is not an Int fails the cast.
        JourneyStop.setBackingASecOffsetS(receiver as JourneyStop, value as Int)
    }
}
