/*
 * A bound mutable property reference for the _resState property of a Connection3, whose get and
 * set forward to Connection3's static accessors; set casts its value to ReservationState, so any
 * other value fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class ResStateProperty(holder: Connection3) : MutablePropertyReference0Impl(
    holder,
    Connection3::class.java,
    "_resState",
    "get_resState()Lde/talnolor/hci/model/HCIReservationState;",
    0
) {
    override fun get(): Any? {
        return Connection3.getResState(receiver as Connection3)
    }

    override fun set(value: Any?) {
        Connection3.setResState(receiver as Connection3, value as ReservationState)
    }
}
