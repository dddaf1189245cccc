/*
 * Exposes the _bfAndroidStart field of one TripSearchRequest as a mutable property reference bound
 * to that request.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidStartProperty2(request: TripSearchRequest) : MutablePropertyReference0Impl(
    request,
    TripSearchRequest::class.java,
    "_bfAndroidStart",
    "get_bfAndroidStart()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as TripSearchRequest)._bfAndroidStart

    /**
     * Null is stored as is; a non-null value that is not a String throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TripSearchRequest)._bfAndroidStart = value as String?
    }
}
