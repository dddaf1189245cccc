/*
 * Mutable property reference to a journey's _isPosRep flag, which reads through Journey.isPosRep3
 * and writes through Journey.setIsPosRep on the bound journey.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PosRepPropertyReference(
    journey: Journey
) : MutablePropertyReference0Impl(journey, Journey::class.java, "_isPosRep", "get_isPosRep()Z", 0) {
    override fun get(): Any =
        Journey.isPosRep3(receiver as Journey)

    override fun set(value: Any?) {
        Journey.setIsPosRep(receiver as Journey, value as Boolean)
    }
}
