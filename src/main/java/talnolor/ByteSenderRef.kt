/*
 * Bound function reference that unpacks three untyped arguments and forwards them to feed on its
 * DigestBase receiver.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class ByteSenderRef(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), TernaryFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val longValue = (p1 as Number).toLong()
        val intValue = (p2 as Number).toInt()
        val bytes = p3 as ByteArray
        // feed takes the int first, so the second argument is passed before the first.
        return (receiver as DigestBase).feed(intValue, longValue, bytes)
    }
}
