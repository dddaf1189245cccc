/*
 * Mutable property reference for an Int on a bound HimMatchJourney. Reads and writes go through
 * that class's static accessors, the receiver must be a HimMatchJourney, and set accepts any
 * Number, truncating it with toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableIntProperty(
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return HimMatchJourney.readChRatingSoll(receiver as HimMatchJourney)
    }

    override fun set(value: Any?) {
        HimMatchJourney.writeChRatingSoll(receiver as HimMatchJourney, (value as Number).toInt())
    }
}
