/*
 * Property reference bound to one SearchOnTripRequest that reads and writes its _bfAndroidEnd
 * value; set throws ClassCastException for non-String values.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidEndProperty(requestHolder: SearchOnTripRequest) : MutablePropertyReference0Impl(
    requestHolder,
    SearchOnTripRequest::class.java,
    "_bfAndroidEnd",
    "get_bfAndroidEnd()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (receiver as SearchOnTripRequest)._bfAndroidEnd
    }
    override fun set(value: Any?) {
        (receiver as SearchOnTripRequest)._bfAndroidEnd = value as String
    }
}
