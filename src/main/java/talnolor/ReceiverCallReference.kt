/*
 * Bound function reference that, when invoked with no arguments, calls finish on its receiver cast
 * to DigestBase.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverCallReference(arity: Int, receiver: Any, owner: Class<out Any?>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke(): Unit = (this.receiver as DigestBase).finish()
}
