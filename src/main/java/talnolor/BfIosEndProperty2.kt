/*
 * Exposes the _bfIOSEnd field of one ReconstructionRequest as a mutable property reference whose
 * get and set delegate to the static accessors, casting the held receiver back to
 * ReconstructionRequest.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosEndProperty2(
    request: ReconstructionRequest,
) : MutablePropertyReference0Impl(
    request,
    ReconstructionRequest::class.java,
    "_bfIOSEnd",
    "get_bfIOSEnd()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return ReconstructionRequest.getBfIOSEnd(receiver as ReconstructionRequest);
    }

    override fun set(value: Any?) {
        ReconstructionRequest.setBfIOSEnd(receiver as ReconstructionRequest, value as String?);
    }

}
