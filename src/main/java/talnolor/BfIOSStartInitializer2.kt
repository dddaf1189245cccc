/*
 * Exposes the _bfIOSStart property of a given PartialSearchRequest as a mutable property
 * reference, sending reads and writes to the request's static getter and setter.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIOSStartInitializer2(c: PartialSearchRequest) : MutablePropertyReference0Impl(
    c,
    PartialSearchRequest::class.java,
    "_bfIOSStart",
    "get_bfIOSStart()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return PartialSearchRequest.getBfIOSStart2(receiver as PartialSearchRequest)
    }

    override fun set(value: Any?) {
        PartialSearchRequest.setBfIOSStart(receiver as PartialSearchRequest, value as String?)
    }
}
