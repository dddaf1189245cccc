/*
 * Mutable property reference whose get and set read and write dTrnCmpSX on the receiver cast to
 * HimMatchJourney; set casts the value to HciTrainComposition?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TrainCompositionReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    descriptorName: String,
    receiverId: Int
) : MutablePropertyReference0Impl(receiver, owner, name, descriptorName, receiverId) {
    override fun get(): Any? {
        return (receiver as HimMatchJourney).dTrnCmpSX
    }

    override fun set(value: Any?) {
        (receiver as HimMatchJourney).dTrnCmpSX = value as HciTrainComposition?
    }
}
