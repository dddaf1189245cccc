/*
 * Exposes the `_bfIOSEnd` string of a BfIosEndHolder as a mutable property reference that reads
 * and writes the receiver's field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosEndReference(owner: BfIosEndHolder) : MutablePropertyReference0Impl(
    owner,
    BfIosEndHolder::class.java,
    "_bfIOSEnd",
    "get_bfIOSEnd()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as BfIosEndHolder)._bfIOSEnd

    /**
     * A non-null value that is not a String makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as BfIosEndHolder)._bfIOSEnd = value as String?
    }
}
