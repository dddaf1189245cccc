/*
 * Exposes one TripSearchRequest's _bfIOSEnd as a mutable property reference; get and set call the
 * request's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosEndProperty(request: TripSearchRequest): MutablePropertyReference0Impl(request, TripSearchRequest::class.java,"_bfIOSEnd","get_bfIOSEnd()Ljava/lang/String;",0) {
    override fun get(): Any? = TripSearchRequest._get_bfIOSEnd(receiver as TripSearchRequest)

    override fun set(value: Any?) {
        // A value that is neither a String nor null throws ClassCastException here.
        TripSearchRequest._set_bfIOSEnd(receiver as TripSearchRequest, value as String?)
    }
}
