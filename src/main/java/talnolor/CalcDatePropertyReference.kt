/*
 * Exposes HciContext's _calcDate as a bound mutable property reference, whose get and set go
 * through HciContext's static accessors on the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CalcDatePropertyReference(owner: HciContext) : MutablePropertyReference0Impl(
    owner,
    HciContext::class.java,
    "_calcDate",
    "get_calcDate()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = HciContext.getCalcDate2(receiver as HciContext)

    override fun set(value: Any?) {
        HciContext.setCalcDate(receiver as HciContext, value as String?)
    }
}
