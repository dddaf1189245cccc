/*
 * Mutable property reference to StartZoneHolder's _startZone that reads and writes it as a
 * nullable Int through the holder's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartZoneProperty(
    holder: StartZoneHolder
) : MutablePropertyReference0Impl(holder, StartZoneHolder::class.java, "_startZone", "get_startZone()Ljava/lang/Integer;", 0) {
    override fun get() = StartZoneHolder.accessGetStartZone(receiver as StartZoneHolder)

    override fun set(value: Any?) {
        StartZoneHolder.accessSetStartZone(receiver as StartZoneHolder, value as Int?)
    }
}
