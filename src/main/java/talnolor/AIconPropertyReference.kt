/*
 * Exposes the nullable Int property _aIconRX of an AIconHolder as a mutable property reference,
 * reading and writing it through the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AIconPropertyReference(
    holder: AIconHolder
) : MutablePropertyReference0Impl(holder, AIconHolder::class.java, "_aIconRX", "get_aIconRX()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return (receiver as AIconHolder)._aIconRX
    }

    override fun set(value: Any?) {
        (receiver as AIconHolder)._aIconRX = value as Int?
    }
}
