/*
 * Property reference that reads and writes through HimMatchJourney's accessors on the bound
 * receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to a boolean property of a [HimMatchJourney].
 */
class ReceiverBooleanProperty(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    /**
     * The receiver must be a HimMatchJourney, and a value passed to set must be a Boolean or null,
     * or the cast throws.
     */
    override fun get(): Any? = HimMatchJourney.accessIsDepGeo(receiver as HimMatchJourney)

    override fun set(value: Any?) {
        HimMatchJourney.accessSetDepGeo(receiver as HimMatchJourney, value as Boolean?)
    }
}
