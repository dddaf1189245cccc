/*
 * Property reference bound to one SearchOnTripRequest for its _bfAndroidStart string; get and set
 * go through SearchOnTripRequest's static accessors, and set throws for values that are not
 * strings.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidStartProperty3 : MutablePropertyReference0Impl {
    constructor(receiver: SearchOnTripRequest): super(receiver, SearchOnTripRequest::class.java, "_bfAndroidStart", "get_bfAndroidStart()Ljava/lang/String;", 0){
    }

    override fun get(): Any? {
        return SearchOnTripRequest.getBfAndroidStart5(receiver as SearchOnTripRequest)
    }

    override fun set(value: Any?) {
        SearchOnTripRequest.setBfAndroidStart(receiver as SearchOnTripRequest, value as String)
    }

}
