/*
 * Exposes the _fValTime string of a TariffTicket as a mutable property reference, routing get and
 * set to TariffTicket's static accessors with the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ValTimePropertyRef(ticket: TariffTicket?) :
    MutablePropertyReference0Impl(
        ticket,
        TariffTicket::class.java,
        "_fValTime",
        "get_fValTime()Ljava/lang/String;",
        0
    ) {
    override fun get(): Any? {
        return TariffTicket.getFValTime2(this.receiver as TariffTicket?)
    }

    override fun set(value: Any?) {
        TariffTicket.setFValTime(this.receiver as TariffTicket?, value as String?)
    }
}
