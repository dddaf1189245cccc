/*
 * Wraps a journey's train composition as a mutable property reference whose get and set call
 * Journey's static accessors with the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainCompositionProperty(journey: Journey) : MutablePropertyReference0Impl(
    journey,
    Journey::class.java,
    "_aTrnCmpSX",
    "get_aTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;",
    0,
) {

    override fun get(): Any? {
        return Journey.getATrnCmpSX(receiver as Journey)
    }

    override fun set(value: Any?) {
        Journey.setATrnCmpSX(receiver as Journey, value as HCITrainComposition?)
    }

}
