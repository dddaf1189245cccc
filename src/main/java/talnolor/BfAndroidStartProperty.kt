/*
 * Bound mutable property reference to a request's _bfAndroidStart string that sends reads and
 * writes through the request's static accessors on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidStartProperty(request: PartialSearchRequest) : MutablePropertyReference0Impl(
    request,
    PartialSearchRequest::class.java,
    "_bfAndroidStart",
    "get_bfAndroidStart()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return PartialSearchRequest.`get_bfAndroidStart$p`(receiver as PartialSearchRequest)
    }

    /**
     * The cast to String? lets null through but throws for any non-string value.
     */
    override fun set(value: Any?) {
        PartialSearchRequest.`set_bfAndroidStart$p`(receiver as PartialSearchRequest, value as String?)
    }
}
