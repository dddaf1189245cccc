/*
 * Mutable property reference to a Journey's _chRatingSoll, reading and writing through Journey's
 * static accessors on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RatingSollReference(junction: Journey?) :
    MutablePropertyReference0Impl(
        junction,
        Journey::class.java,
        "_chRatingSoll",
        "get_chRatingSoll()I",
        0
    ) {
    override fun get(): Any? = Journey.getChRatingSoll(receiver as Journey)

    override fun set(value: Any?) {
        // Any Number is accepted and truncated to Int.
        Journey.setChRatingSoll(receiver as Journey, (value as Number).toInt())
    }
}
