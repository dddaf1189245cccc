/*
 * Mutable property reference to a PartialSearchRequest's _cMZE value, reading and writing through
 * getCMZE and setCMZE on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CMZEPropertyReference2(target: PartialSearchRequest) :
    MutablePropertyReference0Impl(target, PartialSearchRequest::class.java, "_cMZE", "get_cMZE()I", 0) {
    override fun get(): Any? {
        return (receiver as PartialSearchRequest).getCMZE()
    }

    /**
     * Any Number is accepted and converted with toInt.
     */
    override fun set(value: Any?) {
        (receiver as PartialSearchRequest).setCMZE((value as Number).toInt())
    }
}
