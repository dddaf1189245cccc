/*
 * Exposes TimeSettings' _tbpState Integer as a mutable property reference bound to one receiver,
 * with get and set forwarding to TimeSettings' static accessors.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TbpStatePropertyRef(receiver: TimeSettings) :
        MutablePropertyReference0Impl(receiver, TimeSettings::class.java, "_tbpState", "get_tbpState()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return TimeSettings.getTbpState2(receiver as TimeSettings)
    }

    override fun set(value: Any?) {
        TimeSettings.setTbpState(receiver as TimeSettings, value as Int?)
    }
}
