/*
 * Exposes the _bfIOSStart property of one ReconstructionRequest as a mutable property reference,
 * casting the bound receiver on each read and write.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class BfIosStartReference2(m: ReconstructionRequest) : MutablePropertyReference0Impl(
    m,
    ReconstructionRequest::class.java,
    "_bfIOSStart",
    "get_bfIOSStart()Ljava/lang/String;",
    0
) {
    public override fun get(): Any? {
        return (this.receiver as ReconstructionRequest)._bfIOSStart
    }

    /**
     * The String cast throws on a null or non-String value rather than storing it.
     */
    public override fun set(value: Any?) {
        (this.receiver as ReconstructionRequest)._bfIOSStart = value as String
    }
}
