/*
 * A mutable property reference to the _cTFS int on a SearchOnTripRequest, routing get and set
 * through its static accessors. Set expects a Number and stores its Int value.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PropertyAccessor(target: SearchOnTripRequest) :
    MutablePropertyReference0Impl(target, SearchOnTripRequest::class.java, "_cTFS", "get_cTFS()I", 0) {

    override fun get(): Any? {
        return SearchOnTripRequest.getCtfs(receiver as SearchOnTripRequest)
    }

    override fun set(value: Any?) {
        SearchOnTripRequest.setCtfs(receiver as SearchOnTripRequest, (value as Number).toInt())
    }
}
