/*
 * Wraps one SearchOnTripRequest's _bfIOSEnd value as a mutable property reference whose get and
 * set forward to the static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BfIosEndProperty3(request: SearchOnTripRequest) :
    MutablePropertyReference0Impl(request, SearchOnTripRequest::class.java, "_bfIOSEnd", "get_bfIOSEnd()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return SearchOnTripRequest.get_bfIOSEnd(receiver as SearchOnTripRequest)
    }

    override fun set(value: Any?) {
        // The cast throws for null or non-String values.
        SearchOnTripRequest.set_bfIOSEnd((receiver as SearchOnTripRequest), value as String)
    }
}
