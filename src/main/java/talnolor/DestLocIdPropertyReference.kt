/*
 * Mutable property reference to a TariffTicket's _destLocId: get reads it through
 * TariffTicket.getDestLocId, and set converts the Number with toInt before writing.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DestLocIdPropertyReference(
    receiver: TariffTicket,
) : MutablePropertyReference0Impl(receiver, TariffTicket::class.java, "_destLocId", "get_destLocId()I", 0) {
    override fun get(): Any? = TariffTicket.getDestLocId(receiver as TariffTicket)
    override fun set(value: Any?) {
        TariffTicket.setDestLocId(receiver as TariffTicket, (value as Number).toInt())
    }
}
