/*
 * A mutable property reference to HciContext's _locMode that reads and writes it through the
 * static getLocMode and setLocMode on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class LocModeReference(w: HciContext) : MutablePropertyReference0Impl(
    w, HciContext::class.java, "_locMode", "get_locMode()Lde/talnolor/hci/model/HCISOTMode;", 0
) {

    override fun get(): Any? = HciContext.getLocMode(receiver as HciContext)

    override fun set(value: Any?) {
        HciContext.setLocMode(receiver as HciContext, value as HCISOTMode)
    }
}
