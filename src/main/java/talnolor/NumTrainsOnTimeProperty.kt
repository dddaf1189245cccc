/*
 * Exposes a summary's on-time train count as a bound mutable property reference, with reads and
 * writes going through JourneyDelaySummary's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the `_numTrainsOnTime` property of a [JourneyDelaySummary].
 */
class NumTrainsOnTimeProperty(summary: JourneyDelaySummary) : MutablePropertyReference0Impl(
    summary,
    JourneyDelaySummary::class.java,
    "_numTrainsOnTime",
    "get_numTrainsOnTime()I",
    0
) {

    override fun get(): Any? {
        return JourneyDelaySummary.readNumTrainsOnTime(receiver as JourneyDelaySummary)
    }

    /**
     * Any Number is accepted and cut to an Int by toInt, so 3.7 is stored as 3.
     */
    override fun set(value: Any?) {
        JourneyDelaySummary.writeNumTrainsOnTime(receiver as JourneyDelaySummary, (value as Number).toInt())
    }
}
