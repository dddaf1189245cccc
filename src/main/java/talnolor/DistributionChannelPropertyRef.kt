/*
 * A mutable property reference bound to one ReconstructionRequest that routes reads and writes of
 * _rmvDistributionChannel through the class's static accessors. The setter casts to String, so a
 * null or non-String value fails the cast.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DistributionChannelPropertyRef(receiver: ReconstructionRequest) : MutablePropertyReference0Impl(
    receiver,
    ReconstructionRequest::class.java,
    "_rmvDistributionChannel",
    "get_rmvDistributionChannel()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = ReconstructionRequest.getRmvDistributionChannel4(receiver as ReconstructionRequest)

    override fun set(value: Any?) {
        ReconstructionRequest.setRmvDistributionChannel(receiver as ReconstructionRequest, value as String)
    }
}
