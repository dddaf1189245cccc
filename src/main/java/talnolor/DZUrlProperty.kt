/*
 * Mutable property reference whose get and set call GisRoute's static helpers, casting the bound
 * receiver to GisRoute.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Accessor for property _dZUrl on GisRoute
class DZUrlProperty(receiver: GisRoute) : MutablePropertyReference0Impl(receiver, GisRoute::class.java, "_dZUrl", "get_dZUrl()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return GisRoute.getDZUrl2(receiver as GisRoute)
    }
    override fun set(value: Any?) {
        // A null or non-String value fails the cast before the setter runs.
        return GisRoute.setDZUrl(receiver as GisRoute, value as String)
    }
}
