/*
 * A mutable property reference to _fromNodeX on a FromNodeXHolder receiver; get and set go to
 * FromNodeXHolder's static accessors, casting the receiver and value to Int?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FromNodeXProperty(holder: FromNodeXHolder) : MutablePropertyReference0Impl(
    holder,
    FromNodeXHolder::class.java,
    "_fromNodeX",
    "get_fromNodeX()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? {
        return FromNodeXHolder.getFromNodeX(receiver as FromNodeXHolder)
    }

    override fun set(value: Any?) {
        FromNodeXHolder.setFromNodeX(receiver as FromNodeXHolder, value as Int?)
    }
}
