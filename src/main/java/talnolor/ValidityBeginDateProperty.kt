/*
 * A mutable property reference bound to one TicketData that reads and writes its
 * _validityBeginDate. set casts the value to String?, so any other type throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ValidityBeginDateProperty(ticket: TicketData) : MutablePropertyReference0Impl(
    ticket,
    TicketData::class.java,
    "_validityBeginDate",
    "get_validityBeginDate()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (receiver as TicketData)._validityBeginDate
    }

    override fun set(value: Any?) {
        (receiver as TicketData)._validityBeginDate = value as String?
    }
}
