/*
 * Mutable property reference bound to a JourneyGraphPosRequest, whose get and set read and write
 * that request's _trainPosMode field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainPosModeProperty(receiver: JourneyGraphPosRequest?) : MutablePropertyReference0Impl(
    receiver,
    JourneyGraphPosRequest::class.java,
    "_trainPosMode",
    "get_trainPosMode()Lde/talnolor/hci/model/HCIJourneyTrainPosMode;",
    0
) {
    override fun get(): Any? {
        return (receiver as JourneyGraphPosRequest)._trainPosMode
    }

    override fun set(value: Any?) {
        // Any value that is not a TrainPosMode throws ClassCastException here.
        val v: TrainPosMode = value as TrainPosMode
        (receiver as JourneyGraphPosRequest)._trainPosMode = v
    }
}
