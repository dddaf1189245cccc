/*
 * Exposes the _bfAndroidEnd property of one ReconstructionRequest as a mutable property reference,
 * reading and writing it directly.
 */
package talnolor

class BfAndroidEndReference(receiver: ReconstructionRequest) : kotlin.jvm.internal.MutablePropertyReference0Impl(
        receiver, ReconstructionRequest::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0
    ) {

    override fun get(): Any? = (receiver as ReconstructionRequest)._bfAndroidEnd

    override fun set(value: Any?) {
        (receiver as ReconstructionRequest)._bfAndroidEnd = value as String?
    }
}
