/*
 * A mutable property reference bound to one TariffTicket, reading and writing _tValTime through
 * TariffTicket's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TValTimeProperty(ticket: TariffTicket) : MutablePropertyReference0Impl(
    ticket,
    TariffTicket::class.java,
    "_tValTime",
    "get_tValTime()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = TariffTicket.getTValTime(receiver as TariffTicket)

    override fun set(`value`: Any?) {
        // A value that is not a String fails the cast.
        TariffTicket.setTValTime(receiver as TariffTicket, `value` as String)
    }
}
