/*
 * A mutable property reference that reads and writes a Boolean through static accessors of
 * HimMatchJourney, casting its bound receiver to that type on every call.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BooleanPropertyReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? = HimMatchJourney.isDep2(receiver as HimMatchJourney)

    override fun set(value: Any?) {
        HimMatchJourney.setIsDep(receiver as HimMatchJourney, value as Boolean?)
    }
}
