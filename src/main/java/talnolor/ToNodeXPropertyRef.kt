/*
 * A mutable property reference to the nullable Int _toNodeX of a FromNodeXHolder.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ToNodeXPropertyRef(receiver: FromNodeXHolder) :
    MutablePropertyReference0Impl(
        receiver,
        FromNodeXHolder::class.java,
        "_toNodeX",
        "get_toNodeX()Ljava/lang/Integer;",
        0
    ) {
    override fun get(): Any? = (receiver as FromNodeXHolder)._toNodeX

    /**
     * Assigning a value that is neither Int nor null throws a ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as FromNodeXHolder)._toNodeX = value as Int?
    }
}
