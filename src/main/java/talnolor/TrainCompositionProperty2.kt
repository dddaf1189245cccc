/*
 * A mutable property reference bound to one Journey, which reads and writes that journey's
 * _dTrnCmpSX property.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainCompositionProperty2(journey: Journey) : MutablePropertyReference0Impl(
    journey,
    Journey::class.java,
    "_dTrnCmpSX",
    "get_dTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;",
    0
) {
    override fun get(): Any? {
        return (receiver as Journey)._dTrnCmpSX
    }

    override fun set(value: Any?) {
        (receiver as Journey)._dTrnCmpSX = value as HCITrainComposition
    }
}
