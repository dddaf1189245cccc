/*
 * Bound property reference to a GisRoute's _aZName, reading through GisRoute.getAZName2 and
 * writing through GisRoute.setAZName on the stored receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AZNameProperty(receiver:GisRoute) : MutablePropertyReference0Impl(
    receiver,
    GisRoute::class.java,
    "_aZName",
    "get_aZName()Ljava/lang/String;",
    0
) {
    override fun get():Any? = GisRoute.getAZName2(receiver as GisRoute)

    override fun set(value:Any?) {
        GisRoute.setAZName(receiver as GisRoute, value as String)
    }
}
