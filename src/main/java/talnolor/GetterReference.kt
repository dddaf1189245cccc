/*
 * Function reference whose invocation casts its bound receiver to GetterOwner and returns
 * getterNotNull of the argument.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetterReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), UnaryFunction {
    override fun invoke(value: Any?): Any? {
        return (this.receiver as GetterOwner).getterNotNull(value)
    }
}
