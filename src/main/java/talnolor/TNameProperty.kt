/*
 * A mutable property reference bound to one HciContext that reads and writes _tName through
 * HciContext's static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TNameProperty(w: HciContext) :
    MutablePropertyReference0Impl(
        w,
        HciContext::class.java,
        "_tName",
        "get_tName()Ljava/lang/String;",
        0
    ) {
    override fun get(): Any? = HciContext.getTName2(receiver as HciContext)

    override fun set(value: Any?) {
        // A null or non-String value throws at the cast.
        HciContext.setTName(receiver as HciContext, value as String)
    }
}
