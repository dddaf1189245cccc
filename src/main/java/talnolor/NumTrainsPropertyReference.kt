/*
 * Property reference to _numTrains of a given JourneyDelaySummery. Reads and writes go through the
 * static accessors, and set converts any Number to Int, truncating fractions.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NumTrainsPropertyReference(target: JourneyDelaySummery?) :
    MutablePropertyReference0Impl(
        target,
        JourneyDelaySummery::class.java,
        "_numTrains",
        "get_numTrains()I",
        0
    ) {
    override fun get(): Any? {
        return JourneyDelaySummery.numTrainsOf(this.receiver as JourneyDelaySummery)
    }

    override fun set(value: Any?) {
        JourneyDelaySummery.setNumTrainsOf(
            this.receiver as JourneyDelaySummery,
            (value as Number).toInt()
        )
    }
}
