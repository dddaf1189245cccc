/*
 * Mutable property reference to a DestZoneHolder's _destZone, a nullable Integer; get and set go
 * through DestZoneHolder's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DestZoneProperty(receiver: DestZoneHolder) : MutablePropertyReference0Impl(
    receiver, DestZoneHolder::class.java, "_destZone", "get_destZone()Ljava/lang/Integer;", 0
) {

    override fun get(): Any? {
        return DestZoneHolder.getDestZone(receiver as DestZoneHolder)
    }

    override fun set(value: Any?) {
        // A value that is neither null nor an Int fails this cast.
        DestZoneHolder.setDestZone(receiver as DestZoneHolder, value as Int?)
    }
}
