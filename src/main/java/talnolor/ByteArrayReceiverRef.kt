/*
 * Function reference over a DigestBase receiver: invoking it with (bytes, count) calls process
 * with the arguments swapped, count first.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ByteArrayReceiverRef(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<ByteArray, Int, Unit> {
    override fun invoke(p0: ByteArray, p1: Int) {
        (this.receiver as DigestBase).process(p1, p0)
    }
}
