/*
 * Property reference for HciContext's _pLocX that routes get and set through HciContext.getPLocX
 * and setPLocX on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PLocXProperty(w: HciContext) : MutablePropertyReference0Impl(
    w,
    HciContext::class.java, "_pLocX", "get_pLocX()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? = HciContext.getPLocX(receiver as HciContext?)

    override fun set(value: Any?) {
        // value must be an Int or null, otherwise the cast throws.
        HciContext.setPLocX(receiver as HciContext?, value as Int?)
    }
}
