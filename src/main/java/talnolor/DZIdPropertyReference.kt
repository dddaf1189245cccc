/*
 * Reflects GisRoute's mutable _dZId property for one route, sending get and set through GisRoute's
 * static getDZId2 and setDZId helpers.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class DZIdPropertyReference(route: GisRoute) : MutablePropertyReference0Impl(
    route, GisRoute::class.java, "_dZId", "get_dZId()Ljava/lang/String;", 0
) {
    override fun get(): Any? = GisRoute.getDZId2(receiver as GisRoute)

    override fun set(value: Any?) {
        GisRoute.setDZId(receiver as GisRoute, value as String?)
    }
}
