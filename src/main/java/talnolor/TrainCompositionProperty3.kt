/*
 * Exposes the train composition of a Connection3 as a bound mutable property reference. Its get
 * and set go through Connection3's static accessors, casting the receiver and, on set, the value.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the train composition of a [Connection3].
 */
class TrainCompositionProperty3(connection: Connection3) : MutablePropertyReference0Impl(
    connection,
    Connection3::class.java,
    "_dTrnCmpSX",
    "get_dTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;",
    0
) {

    override fun get(): Any? = Connection3.getDTrnCmpSX2(receiver as Connection3)

    override fun set(value: Any?) {
        Connection3.setDTrnCmpSX(receiver as Connection3, value as TrainComposition5?)
    }
}
