/*
 * Mutable property reference bound to one HciInputReference: get reads its _arrLoc field and set
 * writes it, casting the value to LocationRef?, so a value of another type fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ArrivalLocationProperty(
    private val __receiver: HciInputReference
) : MutablePropertyReference0Impl(
    __receiver,
    HciInputReference::class.java,
    "_arrLoc",
    "get_arrLoc()Lde/talnolor/hci/model/HCILocation;",
    0
) {
        override fun get(): Any? {
        return (__receiver as HciInputReference)._arrLoc
    }

        override fun set(value: Any?) {
        (__receiver as HciInputReference)._arrLoc = value as LocationRef?
    }
}
