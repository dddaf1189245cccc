/*
 * A mutable property reference to HciContext's _sectX on the bound receiver. get reads it through
 * HciContext.getSectX2, and set writes it through setSectX.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SectXReference(context: HciContext) :
    MutablePropertyReference0Impl(
        context, HciContext::class.java,
        "_sectX", "get_sectX()Ljava/lang/Integer;", 0,
    ) {
    override fun get(): Any? {
        return HciContext.getSectX2(this.receiver as HciContext)
    }

    override fun set(value: Any?) {
        HciContext.setSectX(this.receiver as HciContext, value as Int?)
    }
}
