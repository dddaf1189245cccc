/*
 * Function reference that forwards a (ByteArray, Int) call to the bound DigestBase receiver's
 * onBytes, swapping the order so the Int comes first.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class ByteArrayReceiverReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<ByteArray, Int, Unit> {

    override fun invoke(p0: ByteArray, p1: Int) {
        (this.receiver as DigestBase).onBytes(p1, p0)
    }

}
