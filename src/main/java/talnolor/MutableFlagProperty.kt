/*
 * A mutable property reference that reads and writes isFallbackOnRepPos on a HimMatchJourney
 * receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableFlagProperty(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun set(value: Any?) {
        (receiver as HimMatchJourney).setIsFallbackOnRepPos(value as Boolean)
    }

    override fun get(): Any? = (receiver as HimMatchJourney).isFallbackOnRepPos()
}
