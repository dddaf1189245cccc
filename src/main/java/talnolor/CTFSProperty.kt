/*
 * Reads and writes go through TripSearchRequest's static _cTFS accessors on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the `_cTFS` property of a [TripSearchRequest].
 */
class CTFSProperty(tripSearchRequest: TripSearchRequest) : MutablePropertyReference0Impl(
    tripSearchRequest, TripSearchRequest::class.java, "_cTFS", "get_cTFS()I", 0
) {

    override fun get(): Any? = TripSearchRequest._cTFS_getter(receiver as TripSearchRequest)

    override fun set(value: Any?) {
        // Any Number is narrowed with toInt, so 2.9 stores 2, and other types throw
        // ClassCastException.
        TripSearchRequest._cTFS_setter(receiver as TripSearchRequest, (value as Number).toInt())
    }
}
