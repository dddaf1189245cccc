/*
 * A mutable property reference bound to one ProfileItem, exposing its _ticketType through
 * ProfileItem's static accessors. The name and JVM signature given to the parent describe it for
 * reflection.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TicketTypeProperty(profileItem: ProfileItem) : MutablePropertyReference0Impl(
    profileItem, ProfileItem::class.java, "_ticketType", "get_ticketType()Lde/talnolor/hci/model/HCITariffTravellerTicketType;", 0
) {
    override fun get(): Any? {
        return ProfileItem.get_ticketType(receiver as ProfileItem)
    }

    override fun set(value: Any?) {
        // Null or any value that is not a TicketType fails the cast and throws.
        ProfileItem.set_ticketType(receiver as ProfileItem, value as TicketType)
    }
}
