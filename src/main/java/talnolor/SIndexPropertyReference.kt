/*
 * A property reference bound to a Remark for "_sIdx". Reads and writes go through Remark's static
 * accessors with the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SIndexPropertyReference(remark: Remark) :
    MutablePropertyReference0Impl(remark, Remark::class.java, "_sIdx", "get_sIdx()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return Remark.getSIdx(receiver as Remark)
    }
    override fun set(value: Any?) {
        Remark.setSIdx(receiver as Remark, value as Int?)
    }
}
