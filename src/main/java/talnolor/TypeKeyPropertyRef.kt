/*
 * Bound mutable property reference to a ticket's _typeKey. Reads and writes go through
 * TariffTicket's static accessors, and written values are converted to Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TypeKeyPropertyRef(ticket: TariffTicket) : MutablePropertyReference0Impl(ticket, TariffTicket::class.java, "_typeKey", "get_typeKey()I", 0) {
    override fun get(): Any? = TariffTicket.getTypeKey(this.receiver as TariffTicket)
    override fun set(value: Any?) { TariffTicket.setTypeKey(this.receiver as TariffTicket, (value as Number).toInt()) }
}
